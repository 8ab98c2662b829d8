/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib). See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk.msg.model;

/** Which side of the anchor message a history query reads: older or newer messages. */
public enum QueryDirectionEnum {
    QUERY_OLD,
    QUERY_NEW
}

/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib). See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk;

/** Online status of the IM account. */
public enum StatusCode {
    UNLOGIN,
    LOGINED,
    KICKOUT,
    PWD_ERROR
}

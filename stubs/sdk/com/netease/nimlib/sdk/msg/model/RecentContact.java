/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib). See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk.msg.model;

/** The latest exchange with one contact. */
public interface RecentContact {
    int getUnreadCount();
}

/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib). See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk.avchat.constant;

/** How a call that a call record message tells of ended. */
public enum AVChatRecordState {
    Success,
    Missed,
    Rejected
}

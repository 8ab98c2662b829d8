/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib). See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk.avchat.model;

/** What an outgoing call carries to the callee besides the call. */
public class AVChatNotifyOption {
    public String extendMessage;
}

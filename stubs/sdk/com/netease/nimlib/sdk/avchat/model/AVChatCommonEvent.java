/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib). See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk.avchat.model;

/** An event of a call, such as the other side hanging up. */
public class AVChatCommonEvent {
}

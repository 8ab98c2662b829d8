/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib). See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk.avchat.model;

/** An audio frame of a call (no audio here). */
public class AVChatAudioFrame {
}

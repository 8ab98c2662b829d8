/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib). See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** The attachment of a call record message: how the call ended and how long it lasted (seconds). */
public class AVChatAttachment implements MsgAttachment {
    private final AVChatRecordState state;
    private final int duration;

    public AVChatAttachment(AVChatRecordState state, int duration) {
        this.state = state;
        this.duration = duration;
    }

    public AVChatRecordState getState() {
        return state;
    }

    public int getDuration() {
        return duration;
    }
}

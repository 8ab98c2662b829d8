/*
 * Stand-in for the NetEase IM SDK's camera capturer (com.netease.nimlib), a device: no camera is
 * opened. See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk.avchat.model;

public class AVChatCameraCapturer {

    /** Switches between the front and the back camera. */
    public void switchCamera() {
    }

    public void setAutoFocus(boolean autoFocus) {
    }
}

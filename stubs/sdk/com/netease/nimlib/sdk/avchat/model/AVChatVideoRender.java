/*
 * Stand-in for the NetEase IM SDK's video render (com.netease.nimlib), a device: a plain SurfaceView
 * on which no video is drawn. See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk.avchat.model;

import android.content.Context;
import android.view.SurfaceView;

public class AVChatVideoRender extends SurfaceView {

    public AVChatVideoRender(Context context) {
        super(context);
    }
}

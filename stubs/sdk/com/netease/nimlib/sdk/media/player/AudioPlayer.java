/*
 * Stand-in for the NetEase IM SDK's voice player (com.netease.nimlib), a device: nothing is heard.
 * start tells the listener, on the main thread, that the clip started and then that it completed.
 * See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudioPlayer {
    private final OnPlayListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;

    private final Runnable play = new Runnable() {
        @Override
        public void run() {
            listener.onPrepared();
            listener.onPlaying(0);
            playing = false;
            listener.onCompletion();
        }
    };

    public AudioPlayer(Context context, String path, OnPlayListener listener) {
        this.listener = listener;
    }

    /** streamType: the AudioManager stream it would play on. */
    public void start(int streamType) {
        playing = true;
        handler.post(play);
    }

    public void stop() {
        if (playing) {
            playing = false;
            handler.removeCallbacks(play);
            listener.onInterrupt();
        }
    }
}

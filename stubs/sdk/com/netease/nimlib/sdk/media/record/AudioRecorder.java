/*
 * Stand-in for the NetEase IM SDK's voice recorder (com.netease.nimlib), a device: no microphone is
 * recorded. A recording lasts from startRecord to completeRecord by the clock (at most the maximum
 * length) and hands its callback a small file of that length. See README.md, "Stand-ins and
 * replacements".
 */
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File file;
    private long start;

    private final Runnable maxTimeReached = new Runnable() {
        @Override
        public void run() {
            callback.onRecordReachedMaxTime(maxDuration);
        }
    };

    /** maxDuration in seconds. */
    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        callback.onRecordReady();
        file = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis() + "." + recordType.name().toLowerCase());
        start = SystemClock.elapsedRealtime();
        handler.postDelayed(maxTimeReached, maxDuration * 1000L);
        callback.onRecordStart(file, recordType);
    }

    /** Ends the recording: cancel drops it, else the file goes to onRecordSuccess. */
    public void completeRecord(boolean cancel) {
        handler.removeCallbacks(maxTimeReached);
        if (file == null) {
            return;
        }
        File recorded = file;
        file = null;
        if (cancel) {
            callback.onRecordCancel();
            return;
        }
        long length = Math.min(SystemClock.elapsedRealtime() - start, maxDuration * 1000L);
        try {
            FileOutputStream out = new FileOutputStream(recorded);
            out.write(new byte[(int) (length / 10)]);
            out.close();
        } catch (IOException e) {
            callback.onRecordFail();
            return;
        }
        callback.onRecordSuccess(recorded, length, recordType);
    }

    public void destroyAudioRecorder() {
        handler.removeCallbacks(maxTimeReached);
        file = null;
    }
}

/*
 * Plays one chat voice message at a time through a single shared instance, and keeps the current
 * message's animation and adapter row so they can be reset when playback ends. startAudio stops
 * any voice still marked as playing, starts the new animation, builds a fresh AudioPlayer with
 * this object as its listener, and picks the voice-call or music stream. The player's completion,
 * interrupt and error callbacks clear isPlaying and then call stopAudio, which stops the animation
 * and the player and refreshes the saved row.
 */
package com.eldedor.patient.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.eldedor.patient.home.adapter.ChatMessageAdapter;

/**
 * 功能描述：语音播放者
 */

public class AudioUtil implements OnPlayListener {
    /**
     * The instance keeps the Context from the first getInstance call, and contexts passed later
     * are ignored.
     */
    private static   AudioUtil audioUtil  =null;
    private   AudioPlayer audioPlayer=null;
    private Context mCotext=null;
    private AnimationDrawable animationDrawable;
    private RecyclerView.Adapter adapter;
    private int position;
    private boolean isEarPhoneModeEnable=true;
    private boolean isPlaying=false;
    /**
     * 功能描述：得到唯一实例
     *
     */
    private AudioUtil(Context context){
        this.mCotext=context;
    }

    /**
     * Creation happens under the class lock, so concurrent first calls build only one instance.
     */
    public static AudioUtil getInstance(Context context){
        synchronized (AudioUtil.class){
            if(audioUtil==null){
                audioUtil=new AudioUtil(context);
            }
        }
        return audioUtil;
    }

    /**
     * 功能描述：开始播放
     *
     */
    public void startAudio(String filePath, boolean isEarPhoneModeEnable, AnimationDrawable drawable, ChatMessageAdapter adapter, int position){
        // isPlaying is true from a start until the completion, interrupt and error callbacks. A
        // voice still playing is stopped while the fields still point to its animation and row.
        if(isPlaying){
            stopAudio();
        }
        this.animationDrawable=drawable;
        this.adapter=adapter;
        this.position=position;
        try {
            // A running animation is stopped before start so that it restarts from its first
            // frame.
            if(animationDrawable!=null){
                if(animationDrawable.isRunning()){
                    animationDrawable.stop();
                }
                animationDrawable.start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        // Each start makes a new player, and the previous player is reached only through the
        // stopAudio call above.
        audioPlayer=new AudioPlayer(mCotext,filePath,this);
        isPlaying=true;

        this.isEarPhoneModeEnable = isEarPhoneModeEnable;
        // Earpiece mode plays on the voice-call stream; otherwise the media stream is used.
        if (isEarPhoneModeEnable){
            audioPlayer.start(AudioManager.STREAM_VOICE_CALL);
        }else {
            audioPlayer.start(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * 功能描述：停止播放
     *
     */
    public void stopAudio(){
        try {
            if(animationDrawable!=null){
                if(animationDrawable.isRunning()){
                    animationDrawable.stop();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // If stopAudio runs before any start, audioPlayer is null, and the exception this
            // throws is caught and printed.
            audioPlayer.stop();
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // notifyItemChanged makes the adapter rebind the saved position.
            if(adapter!=null)
                adapter.notifyItemChanged(position);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void onPrepared() {
        isPlaying=true;
        LogHelper.i("onPrepared");
    }

    @Override
    public void onCompletion() {
        LogHelper.i("onCompletion");
        // The flag is cleared before stopAudio, so a later startAudio does not try to stop this
        // playback again.
        isPlaying=false;
        stopAudio();
    }

    @Override
    public void onInterrupt() {
        LogHelper.i("onInterrupt");
        isPlaying=false;
        stopAudio();
    }

    @Override
    public void onError(String s) {
        LogHelper.i("onError");
        isPlaying=false;
        stopAudio();
    }

    @Override
    public void onPlaying(long l) {
        LogHelper.i("onPlaying");
    }
}

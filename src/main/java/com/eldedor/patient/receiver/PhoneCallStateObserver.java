/*
 * A process-wide singleton that keeps a list of observers and at most one PhoneStateListener on
 * the system TelephonyManager. Every register or unregister call rebuilds the listener: the old
 * one is detached, and a new one is attached only while the list is non-empty. Any call state that
 * is not idle, ringing or off-hook, reaches every observer as an Integer.
 */
package com.eldedor.patient.receiver;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.netease.nimlib.sdk.Observer;
import com.eldedor.patient.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地来电监听：音视频通话中有本地电话打入或拨出时通知观察者，以便挂断视频
 */
public class PhoneCallStateObserver {

    private static PhoneCallStateObserver instance = null;
    private final List<Observer<Integer>> autoHangUpObservers = new ArrayList<>();
    private PhoneStateListener listener;

    private PhoneCallStateObserver() {
    }

    public static synchronized PhoneCallStateObserver getInstance() {
        if (instance == null) {
            instance = new PhoneCallStateObserver();
        }
        return instance;
    }

    /**
     * Listens to the phone's call state while an observer is registered; a ringing or off-hook
     * state is handed to each observer.
     */
    public void observeAutoHangUpForLocalPhone(Observer<Integer> observer, boolean register) {
        // Removing first keeps an observer from being listed twice when it registers again.
        autoHangUpObservers.remove(observer);
        if (register) {
            autoHangUpObservers.add(observer);
        }
        TelephonyManager manager = (TelephonyManager) UIUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Detaching the old listener keeps two listeners from delivering each state change twice.
        if (listener != null) {
            manager.listen(listener, PhoneStateListener.LISTEN_NONE);
            listener = null;
        }
        if (!autoHangUpObservers.isEmpty()) {
            listener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    if (state != TelephonyManager.CALL_STATE_IDLE) {
                        // Iterating a copy lets an observer unregister inside onEvent without
                        // disturbing the loop.
                        for (Observer<Integer> o : new ArrayList<>(autoHangUpObservers)) {
                            o.onEvent(state);
                        }
                    }
                }
            };
            manager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}

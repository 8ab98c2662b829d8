/*
 * Stand-in for the NetEase IM SDK's audio and video calls (com.netease.nimlib, AVChat): a call
 * service and devices (camera, renders, media engine) that can't be had. A plain stand-in that
 * carries no picture or sound: an outgoing call rings until a test's own call answers it (answer)
 * or the other side hangs up (hangUpByPeer), and a test's own call makes a doctor call in
 * (incomingCall). See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoRender;

import java.util.ArrayList;
import java.util.List;

public class AVChatManager {
    private final List<AVChatStateObserver> stateObservers = new ArrayList<>();
    private final List<Observer<AVChatCalleeAckEvent>> ackObservers = new ArrayList<>();
    private final List<Observer<AVChatCommonEvent>> hangUpObservers = new ArrayList<>();
    private final List<Observer<AVChatData>> incomingObservers = new ArrayList<>();
    /** The call that rings or is under way, or null. */
    private AVChatData call;
    private long lastChatId;

    /** One per application, like the other services. */
    public static AVChatManager getInstance() {
        return NIMClient.getService(AVChatManager.class);
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        observe(stateObservers, observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        observe(ackObservers, observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        observe(hangUpObservers, observer, register);
    }

    /** No call times out here: an outgoing call rings until a test's own call answers it. */
    public void observeTimeoutNotification(Observer<Long> observer, boolean register) {
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        observe(incomingObservers, observer, register);
    }

    // The media engine, the camera and the renders are devices: nothing to switch on or off here.
    public void enableRtc() {
    }

    public void disableRtc() {
    }

    public void enableVideo() {
    }

    public void startVideoPreview() {
    }

    public void stopVideoPreview() {
    }

    public void setupVideoCapturer(AVChatCameraCapturer capturer) {
    }

    public void setupLocalVideoRender(AVChatVideoRender render, boolean mirror, int scalingType) {
    }

    public void setupRemoteVideoRender(String account, AVChatVideoRender render, boolean mirror, int scalingType) {
    }

    /** Calls the account; refused (1000) while signed out. */
    public void call2(String account, AVChatType type, AVChatNotifyOption option, final AVChatCallback<AVChatData> callback) {
        if (NIMClient.getService(AuthService.class).getAccount() == null) {
            fail(callback, 1000);
            return;
        }
        final AVChatData data = new AVChatData(account, ++lastChatId);
        call = data;
        NIMClient.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(data);
            }
        });
    }

    /** Answers the incoming call; 404 when that call is no longer there. */
    public void accept2(long chatId, final AVChatCallback<Void> callback) {
        if (call == null || call.getChatId() != chatId) {
            fail(callback, 404);
            return;
        }
        NIMClient.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(null);
            }
        });
        established();
    }

    public void hangUp2(long chatId, final AVChatCallback<Void> callback) {
        if (call != null && call.getChatId() == chatId) {
            call = null;
        }
        NIMClient.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(null);
            }
        });
    }

    /** Stand-in only: the callee of the outgoing call agrees, rejects or is busy. */
    public void answer(AVChatEventType event) {
        if (call == null) {
            return;
        }
        notify(ackObservers, new AVChatCalleeAckEvent(event));
        if (event == AVChatEventType.CALLEE_ACK_AGREE) {
            established();
        } else {
            call = null;
        }
    }

    /** Stand-in only: the other side hangs up the call. */
    public void hangUpByPeer() {
        if (call != null) {
            call = null;
            notify(hangUpObservers, new AVChatCommonEvent());
        }
    }

    /** Stand-in only: the account (a doctor) calls the signed-in account. */
    public AVChatData incomingCall(String account) {
        call = new AVChatData(account, ++lastChatId);
        notify(incomingObservers, call);
        return call;
    }

    private void established() {
        final String account = call.getAccount();
        for (final AVChatStateObserver observer : new ArrayList<>(stateObservers)) {
            NIMClient.runOnMain(new Runnable() {
                @Override
                public void run() {
                    observer.onCallEstablished();
                    observer.onUserJoined(account);
                }
            });
        }
    }

    private static void fail(final AVChatCallback<?> callback, final int code) {
        NIMClient.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(code);
            }
        });
    }

    private static <T> void observe(List<T> observers, T observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    private static <T> void notify(List<Observer<T>> observers, final T event) {
        for (final Observer<T> observer : new ArrayList<>(observers)) {
            NIMClient.runOnMain(new Runnable() {
                @Override
                public void run() {
                    observer.onEvent(event);
                }
            });
        }
    }
}

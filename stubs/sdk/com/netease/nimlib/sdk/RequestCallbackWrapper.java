/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib). See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk;

/** A callback that hands every outcome to one method: the code (200 on success), the result or the exception. */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {

    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(200, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(1000, null, exception);
    }
}

/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which can't be had here: the only served
 * release lacks the API the app calls and needs Android-only native libraries. A small in-process
 * replacement with only the members the app calls. See README.md, "Stand-ins and replacements".
 */
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** Entry point: hands out one instance of each service and runs observers on the main thread. */
public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        synchronized (services) {
            services.clear();
        }
    }

    public static Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        synchronized (services) {
            Object service = services.get(clazz);
            if (service == null) {
                try {
                    service = clazz.newInstance();
                } catch (Exception e) {
                    throw new IllegalArgumentException("no such service: " + clazz.getName(), e);
                }
                services.put(clazz, service);
            }
            return (T) service;
        }
    }

    /** Observers and callbacks of the SDK run on the main thread, as the real SDK's do. */
    public static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

/*
 * Sends form-encoded POST requests through one shared OkHttp client with 10-second connect and
 * read timeouts, and hands each outcome to a BaseCallback on the main thread. Each post first
 * rewrites the URL through withApiBase, notifies onRequestBefore, then enqueues the call. OkHttp
 * answers on its own thread, where the body is read, and runOnMain moves every callback onto the
 * main looper. A successful body is turned into the callback's mType with Gson, or passed on as
 * raw text when mType is String.
 */
package com.eldedor.patient.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述：OkHttp 网络请求; every call is a form POST and its callback runs on the main thread.
 */
public class OkHttpHelper {
    /**
     * Created lazily by getInstance; the synchronized getter keeps two threads from building two
     * clients.
     */
    private static OkHttpHelper instance;
    private OkHttpClient client;
    private Gson gson = new Gson();
    /**
     * Bound to the main looper, so runnables it posts run on the UI thread whatever thread posts
     * them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private OkHttpHelper() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    /**
     * The setting "api.base" (a system property such as http://127.0.0.1:8080) points the app at
     * another server: each URL keeps its path and query and takes the setting's scheme, host and
     * port. Unset, URLs go out as written.
     */
    public static String withApiBase(String url) {
        String base = System.getProperty("api.base");
        HttpUrl baseUrl = base == null ? null : HttpUrl.parse(base);
        if (baseUrl == null) {
            return url;
        }
        // When the setting names no port, the base's port() is the scheme's default, for example
        // 80 for http, and that port replaces the URL's own.
        return HttpUrl.parse(url).newBuilder()
                .scheme(baseUrl.scheme())
                .host(baseUrl.host())
                .port(baseUrl.port())
                .build().toString();
    }

    /**
     * Posts params as a form; a null map sends an empty form and a null value is sent as "".
     */
    public <T> void post(String url, Map<String, String> params, final BaseCallback<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        // The request is built once and shared by every callback, so onFailure receives the same
        // Request that onRequestBefore saw.
        final Request request = new Request.Builder().url(withApiBase(url)).post(body.build()).build();
        // onRequestBefore runs before the call is enqueued; a caller already on the main thread
        // gets it synchronously, so a loading dialog is up before any answer can arrive.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onRequestBefore(request);
            }
        });
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here on OkHttp's thread because reading it is blocking I/O and
                // the stream can be read only once; the main-thread runnable works from this
                // string.
                final String body = response.body().string();
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // OnResponse fires for every HTTP answer, error or not, before onError or
                        // onSuccess; SpotsCallBack uses it to close its dialog.
                        callback.OnResponse(response);
                        // A non-2xx status goes to onError with a null exception, and the body is
                        // not parsed.
                        if (!response.isSuccessful()) {
                            callback.onError(response, response.code(), null);
                            return;
                        }
                        T result;
                        try {
                            // With mType String the raw text passes through unchanged; otherwise
                            // Gson parses it, and a parse exception goes to onError with the
                            // status code, so onSuccess only ever sees a parsed result.
                            result = callback.mType == String.class ? (T) body : gson.<T>fromJson(body, callback.mType);
                        } catch (Exception e) {
                            callback.onError(response, response.code(), e);
                            return;
                        }
                        callback.onSuccess(response, result);
                    }
                });
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // Runs inline when already on the main thread, which keeps onRequestBefore ahead of the
        // enqueue; from any other thread it is queued on the main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}

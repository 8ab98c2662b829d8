package com.eldedor.patient.util;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述：网络请求回调; OkHttpHelper parses the body into T, the type argument of the
 * anonymous subclass. All methods run on the main thread.
 */
public abstract class BaseCallback<T> {

    Type mType;

    public BaseCallback() {
        Type superclass = getClass().getGenericSuperclass();
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public abstract void onRequestBefore(Request request);

    /**
     * The request did not get an answer (no connection, timeout).
     */
    public abstract void onFailure(Request request, IOException e);

    /**
     * A 2xx answer whose body parsed into T; a String T gets the raw body.
     */
    public abstract void onSuccess(Response response, T t);

    /**
     * A non-2xx answer (e is null) or a body that did not parse (e is the parse error).
     */
    public abstract void onError(Response response, int code, Exception e);

    /**
     * Any answer, before onSuccess or onError.
     */
    public abstract void OnResponse(Response response);
}

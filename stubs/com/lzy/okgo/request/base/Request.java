// Stand-in for OkGo 3's com.lzy.okgo.request.base.Request: headers, tag and an asynchronous
// execute through OkHttp, whose callbacks run on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request<T, R>> {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
    private final String url;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        builder.header(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        builder.tag(tag);
        return (R) this;
    }

    /** Sets the method and body of the request before it is sent. */
    protected abstract void method(okhttp3.Request.Builder builder);

    public void execute(Callback<? extends T> callback) {
        enqueue(callback);
    }

    private <B> void enqueue(final Callback<B> callback) {
        try {
            builder.url(url);
        } catch (IllegalArgumentException e) {
            mainHandler.post(() -> callback.onError(new Response<B>(null, -1)));
            return;
        }
        method(builder);
        client.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(new Response<B>(null, -1)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // Unlike OkGo, a 404 or 5xx answer still goes to convertResponse and can reach
                // onSuccess.
                final int code = response.code();
                try {
                    final B body = callback.convertResponse(response);
                    mainHandler.post(() -> callback.onSuccess(new Response<>(body, code)));
                } catch (Throwable e) {
                    mainHandler.post(() -> callback.onError(new Response<B>(null, code)));
                } finally {
                    response.close();
                }
            }
        });
    }
}

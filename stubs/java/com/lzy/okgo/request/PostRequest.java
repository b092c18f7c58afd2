/** Stand-in for OkGo 3.x (not served here): a form POST of the params over OkHttp, answers on the main thread unless cancelled by tag. */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PostRequest<T> {

    private static final OkHttpClient client = new OkHttpClient();
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public static void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) if (tag.equals(call.request().tag())) call.cancel();
        for (Call call : client.dispatcher().runningCalls()) if (tag.equals(call.request().tag())) call.cancel();
    }

    /**
     * isReplace is ignored: each key keeps only its last value, while OkGo keeps both values when
     * false is passed.
     */
    public PostRequest<T> params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public PostRequest<T> params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public void execute(final StringCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) body.add(e.getKey(), e.getValue());
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).tag(tag).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    // A failure gives a response with a null body and no exception, while OkGo's
                    // error response carries the exception.
                    if (!call.isCanceled()) callback.onError(new Response<String>(null));
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response res) {
                String text = null;
                try {
                    text = res.body().string();
                } catch (IOException ignored) {
                } finally {
                    res.close();
                }
                final Response<String> response = new Response<>(text);
                final boolean ok = res.isSuccessful() && text != null;
                main.post(() -> {
                    if (call.isCanceled()) return;
                    if (ok) callback.onSuccess(response);
                    else callback.onError(response);
                });
            }
        });
    }
}

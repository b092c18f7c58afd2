/** Stand-in for OkGo 3.x (not served here): the post entry point, handing on to OkHttp, and cancelling by tag. */
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {
    private static final OkGo instance = new OkGo();

    public static OkGo getInstance() {
        return instance;
    }

    /** Cancels the requests made with this tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        PostRequest.cancelTag(tag);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}

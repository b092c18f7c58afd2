/** Stand-in for OkGo 3.x (not served here): the post entry point, handing on to OkHttp. */
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}

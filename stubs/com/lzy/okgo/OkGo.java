// Stand-in for OkGo 3's entry point com.lzy.okgo.OkGo (an HTTP client that no reachable
// registry serves): the request builders the app calls, doing real HTTP through OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class OkGo {

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}

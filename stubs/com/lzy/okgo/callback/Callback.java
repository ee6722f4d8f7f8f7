// Stand-in for OkGo 3's com.lzy.okgo.callback.Callback: converts the answer on OkHttp's thread;
// onSuccess, onError and downloadProgress are called on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public interface Callback<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void downloadProgress(Progress progress);
}

// Stand-in for OkGo 3's com.lzy.okgo.callback.AbsCallback: logs errors, ignores progress.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed, code " + response.code());
    }

    @Override
    public void downloadProgress(Progress progress) {
    }
}

package com.garmerio.video.vod.player.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Resolves an episode address to the address the player opens, and answers through VideoCallback
 * on the main thread. reset drops every answer still on its way.
 */
public class PlayerGuard {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final VideoCallback callback;
    private Call call;
    /**
     * reset bumps this value. Each request keeps the value it started under, and its answer runs
     * only while the two still match.
     */
    private int generation = 0;

    public PlayerGuard(Context context, VideoCallback callback) {
        this.callback = callback;
    }

    public synchronized void reset() {
        generation++;
        if (call != null) call.cancel();
        call = null;
    }

    /** The address is played as it is, with the stored player settings (type 0). */
    public void playDirect(final String url) {
        // Even a direct play is dropped if reset runs before the posted action does.
        final int current = generation;
        mainHandler.post(() -> {
            if (current == generation) callback.onResolved(url, "", 0, null);
        });
    }

    /**
     * Asks the address with the parameters appended, under the token as user agent. A JSON answer
     * gives the address in "url" (with "referer", "type" and "header"), or a message in "msg"
     * when it has none, or in "ua" the user agent to ask again with. Any other answer is the stream itself, and the address it was reached at
     * after redirects is played.
     */
    public synchronized void playWithToken(final String url, String token, String params) {
        final int current = generation;
        // params is appended exactly as given, so it must carry its own "?" or "&"; null appends
        // nothing.
        Request.Builder builder = new Request.Builder().url(url + (params == null ? "" : params));
        if (token != null) builder.header("User-Agent", token);
        // Only the latest call is kept, so reset can cancel only that one. Older answers are still
        // dropped by the generation check.
        call = CLIENT.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                answer(current, callback::onParseError);
            }

            @Override
            public void onResponse(Call c, Response response) {
                // try-with-resources closes the response on every path, including the failure
                // ones.
                try (Response r = response) {
                    // With no Content-Type header this is the text "null", which falls through to
                    // the stream branch.
                    String type = String.valueOf(r.header("Content-Type"));
                    if (!r.isSuccessful()) {
                        String message = r.message();
                        answer(current, () -> callback.onUnresolved(message));
                    } else if (type.contains("json") || type.startsWith("text/")) {
                        JSONObject json = new JSONObject(r.body().string());
                        String resolved = json.optString("url");
                        // "ua" takes precedence over "url". The request is made again with the
                        // given address, or with the original one when "url" is empty.
                        if (json.has("ua")) {
                            answer(current, () -> callback.onReparse(json.optString("ua"), resolved.isEmpty() ? url : resolved));
                        } else if (resolved.isEmpty()) {
                            answer(current, () -> callback.onUnresolved(json.optString("msg")));
                        } else {
                            answer(current, () -> callback.onResolved(resolved, json.optString("referer", url),
                                    json.optInt("type"), json.optString("header")));
                        }
                    } else {
                        // After redirects, the response's request holds the last address reached.
                        String finalUrl = r.request().url().toString();
                        answer(current, () -> callback.onResolved(finalUrl, url, 0, null));
                    }
                } catch (Exception e) {
                    answer(current, callback::onParseError);
                }
            }
        });
    }

    /**
     * The check runs on the main thread when the post runs, so a reset made in between still drops
     * the answer.
     */
    private void answer(int forGeneration, Runnable action) {
        mainHandler.post(() -> {
            if (forGeneration == generation) action.run();
        });
    }
}

package com.garmerio.video.vod.player.controller;

/** Answers of PlayerGuard, on the main thread. */
public interface VideoCallback {
    /** The address could not be fetched. */
    void onParseError();

    /** The resolver answered without an address, with this message. */
    void onUnresolved(String message);

    /** The address to play, the page it was resolved from, the player type and the headers as JSON. */
    void onResolved(String url, String referer, int playerType, String headers);

    /** The address must be resolved again with another user agent. */
    void onReparse(String userAgent, String url);
}

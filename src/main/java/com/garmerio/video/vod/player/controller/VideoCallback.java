package com.garmerio.video.vod.player.controller;

/** Answers of PlayerGuard, on the main thread. */
public interface VideoCallback {
    /** The address could not be fetched. */
    void onParseError();

    /** The resolver answered without an address; title is its message. */
    void onTitleChanged(String title);

    /** The address to play, the page it was resolved from, the player type and the headers as JSON. */
    void onVideoSelected(String url, String referer, int playerType, String headers);

    /** The address must be resolved again with another user agent. */
    void onReparse(String userAgent, String url);
}

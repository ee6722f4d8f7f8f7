package com.garmerio.video.vod.player.controller;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;

/**
 * The player built for the Ijk core. The Ijk core and its cache proxy are not in this build, so it
 * plays through the Android MediaPlayer, which buffers the stream itself: the controller mode and
 * the cache flag change nothing.
 */
public class VideoCacheProxy extends AndroidMediaPlayer {
    /**
     * controllerMode and cacheEnabled are accepted and ignored.
     */
    public VideoCacheProxy(Context context, int controllerMode, boolean cacheEnabled) {
        super(context);
    }
}

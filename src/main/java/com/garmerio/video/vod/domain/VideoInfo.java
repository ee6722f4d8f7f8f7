package com.garmerio.video.vod.domain;

/** One playable episode: its title and address. */
public class VideoInfo {
    /**
     * title fills the controller's episode list; url is the address resolved before playing.
     */
    public String title;
    public String url;
}

package com.garmerio.video.vod.domain;

import java.io.Serializable;

/**
 * One episode: its title and play address.
 */
public class VodUrl implements Serializable {

    /**
     * It holds only String fields, so the whole object serializes without further work.
     */
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

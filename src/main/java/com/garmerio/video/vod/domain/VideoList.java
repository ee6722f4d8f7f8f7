package com.garmerio.video.vod.domain;

import java.util.List;

/** One play source of a title: its name, site and episodes. */
public class VideoList {
    private String show;
    private String from;
    /**
     * Nothing assigns a default, so the episode list is null unless it was filled.
     */
    private List<VodUrl> list;

    public String getShow() {
        return show;
    }

    public String getFrom() {
        return from;
    }

    public List<VodUrl> getList() {
        return list;
    }
}

package com.garmerio.video.vod.domain;

import java.util.List;

/** Recommendations beside a title: similar titles and titles with the same actors. */
public class AboutInfo {
    private List<VodDataInfo> similary;
    private List<VodDataInfo> actor;

    /**
     * No default is assigned, so either list may be null.
     */
    public List<VodDataInfo> getSimilary() {
        return similary;
    }

    public List<VodDataInfo> getActor() {
        return actor;
    }
}

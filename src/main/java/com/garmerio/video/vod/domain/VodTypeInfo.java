package com.garmerio.video.vod.domain;

import java.util.List;

/**
 * 分页的影片列表
 */
public class VodTypeInfo {
    /**
     * data may be null. pagesize, totalpage and videonum read 0 unless filled, as ints default to
     * 0.
     */
    private List<VodDataInfo> data;
    private int pagesize;
    private int totalpage;
    private int videonum;

    public List<VodDataInfo> getData() {
        return data;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public int getVideonum() {
        return videonum;
    }
}

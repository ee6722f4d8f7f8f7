package com.garmerio.video.vod.domain;

/**
 * 影片列表中的一项
 */
public class VodDataInfo {
    /**
     * There are only getters and no defaults, so any of these fields may be null if it was never
     * filled.
     */
    private String title;
    private String pic;
    private String type;
    private String state;
    private String nextlink;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public String getNextlink() {
        return nextlink;
    }
}

package com.garmerio.video.domain;

import java.util.List;

/**
 * The home screen's recommendation list, as the server sends it (Gson model).
 */
public class Recommend {
    private List<RecommendInfo> data;

    /**
     * Gson leaves this null when the data field is missing from the reply.
     */
    public List<RecommendInfo> getData() {
        return data;
    }
}

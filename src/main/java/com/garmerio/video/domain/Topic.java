package com.garmerio.video.domain;

import java.util.List;

/**
 * The home screen's topic list, as the server sends it (Gson model).
 */
public class Topic {
    private List<TopicInfo> data;

    /**
     * Gson leaves this null when the data field is missing from the reply.
     */
    public List<TopicInfo> getData() {
        return data;
    }
}

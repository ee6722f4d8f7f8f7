package com.garmerio.video.domain;

import java.util.HashMap;
import java.util.Map;

/** Process-wide holder that hands lists from one screen to the next. */
public class videolist {
    private static final videolist INSTANCE = new videolist();
    /**
     * Entries stay for the life of the process until they are overwritten, and get returns null
     * for an unknown key.
     */
    private final Map<String, Object> values = new HashMap<>();

    public static videolist video() {
        return INSTANCE;
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}

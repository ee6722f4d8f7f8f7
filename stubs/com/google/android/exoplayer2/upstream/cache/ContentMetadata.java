package com.google.android.exoplayer2.upstream.cache;

/**
 * Stand-in for ExoPlayer's ContentMetadata (ExoPlayer is not served by the registries here): the
 * named values stored with a cached content item.
 */
public interface ContentMetadata {
    long get(String name, long defaultValue);

    String get(String name, String defaultValue);
}

package com.garmerio.video.domain;

/**
 * Holds the number read by StringCodec.
 */
public class DomainConstants {
    /**
     * This is a static field that is never initialised here, so it reads 0 until some code assigns
     * it.
     */
    public static int VALUE;
}

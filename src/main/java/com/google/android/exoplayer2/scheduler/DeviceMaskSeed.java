package com.google.android.exoplayer2.scheduler;

/**
 * Holds the number read by app.resources.tint.DeviceStringDecoder.
 */
public class DeviceMaskSeed {
    /**
     * Defaults to 0 until assigned, and readers see its value at the moment they read it.
     */
    public static int seed;
}

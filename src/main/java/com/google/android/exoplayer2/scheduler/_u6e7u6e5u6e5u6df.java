package com.google.android.exoplayer2.scheduler;

/**
 * Holds the number read by DeviceStringDecoder.
 */
public class _u6e7u6e5u6e5u6df {
    public static int _ۧ۟ۤۨ;
}

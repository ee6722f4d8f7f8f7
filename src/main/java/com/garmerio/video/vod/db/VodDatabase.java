package com.garmerio.video.vod.db;

/**
 * Holds the number read by ByteCodec, DeviceStringDecoder.
 */
public class VodDatabase {
    /**
     * A static int starts at 0 and keeps that value until some code assigns it.
     */
    public static int mask;
}

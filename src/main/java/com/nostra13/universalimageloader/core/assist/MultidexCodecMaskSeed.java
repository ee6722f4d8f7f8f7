package com.nostra13.universalimageloader.core.assist;

/**
 * Holds the number read by androidx.multidex.StringCodec.
 */
public class MultidexCodecMaskSeed {
    /**
     * Starts as 0. Public and mutable, shared by every reader.
     */
    public static int seed;
}

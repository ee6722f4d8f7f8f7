package com.google.android.exoplayer2.ui;

/**
 * Holds the number read by app.io.filesystem.HexCodec.
 */
public class HexMaskSeed {
    /**
     * Defaults to 0. Public and non-final, so any class may reassign it.
     */
    public static int seed;
}

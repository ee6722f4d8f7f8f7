package com.makeramen.roundedimageview;

/**
 * Holds the number read by app.resources2.StringDecoder.
 */
public class ResourceMaskSeed {
    /**
     * Int field, 0 by default. Public, so any class may change it.
     */
    public static int seed;
}

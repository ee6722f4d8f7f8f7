package com.makeramen.roundedimageview;

/**
 * Holds the number read by HexCipherUtil.
 */
public class RoundedImageConstants {
    /**
     * Zero unless assigned. No code here ever writes to it.
     */
    public static int flags;
}

package net.tsz.afinal.bitmap.download;

/**
 * Holds the number read by AppUtils.
 */
public class _u6dfu6e1u6e2u6e5u6e6 {
    public static int _ۧۤۢ() {
        return 0;
    }
}

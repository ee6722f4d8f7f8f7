package net.tsz.afinal.bitmap.download;

/**
 * Holds the number read by AppUtils.
 */
public class DownloadDirGuard {
    /**
     * Returns 0 on every call, so it never reads as negative.
     */
    public static int level() {
        return 0;
    }
}

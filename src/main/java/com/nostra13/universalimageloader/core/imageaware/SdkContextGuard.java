package com.nostra13.universalimageloader.core.imageaware;

/**
 * Holds the number read by AppContextProvider.
 */
public class SdkContextGuard {
    /**
     * Returns 0 on every call, regardless of any other state.
     */
    public static int level() {
        return 0;
    }
}

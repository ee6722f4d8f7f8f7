package com.umeng.common;

/**
 * Stand-in for the Umeng common library's logger: hands on to Android's log.
 */
public final class Log {
    private Log() {
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}

package com.aliyun.utils;

import android.content.Context;
import android.opengl.GLES20;

import java.util.Locale;

/**
 * Stand-in for the Aliyun player SDK's device-information helper. This build carries no Aliyun
 * player, so no SDK context was ever handed to it.
 */
public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    public static Context getSDKContext() {
        return null;
    }

    /** The GL version of the calling thread's GL context; null on a thread without one. */
    public static String getOpenGLVersion() {
        return GLES20.glGetString(GLES20.GL_VERSION);
    }

    /** The share of the heap limit in use, as a fraction with two decimals. */
    public static String getMemoryUsageRatio() {
        Runtime runtime = Runtime.getRuntime();
        double used = runtime.totalMemory() - runtime.freeMemory();
        return String.format(Locale.US, "%.2f", used / runtime.maxMemory());
    }
}

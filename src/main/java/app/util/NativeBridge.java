package app.util;

import android.annotation.SuppressLint;
import android.content.Context;

import net.Loader;

// Method bodies are bound by the native loader
public class NativeBridge {
    private static String token;
    private static String salt;
    private static String secret;
    public static String deviceId;
    private static int state = 0x01;
    private static int flags;
    private static short[] encodedStrings;

    /**
     * These methods have no Java body. Calling one before the static block completes fails with
     * UnsatisfiedLinkError.
     */
    public static native boolean g(Context context);

    public static native boolean h(Context context);

    public static native boolean j(Context context);

    public static native boolean i();

    @SuppressLint({"CommitPrefEdits"})
    public static native String a(String value);

    public static native String b(String value);

    public static native String c();

    public static native String d(String value);

    public static native boolean e(String value);

    public static native void k(boolean enabled);

    public static native void f();

    private static native String $(int start, int end, int key);

    private static native void native_special_clinit1();

    static {
        Loader.registerNativesForClass(0x1b);
        native_special_clinit1();
    }
}

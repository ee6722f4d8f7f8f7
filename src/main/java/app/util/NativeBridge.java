package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Debug;

import com.batian.tv.R;
import com.garmerio.video.application.MyApplication;

import app.media.SignUtil;

import net.Loader;

/**
 * The tamper checks, the app-name registration, the sign prefix and the decryption of the server's
 * answers. The forms the screens call are joined to them at the end.
 */
public class NativeBridge {
    private static String token;
    private static String salt;
    private static String secret;
    public static String deviceId;
    private static int state = 0x01;
    private static int flags;
    private static short[] encodedStrings;

    // A copy renamed to another package is tampered with.
    public static boolean g(Context context) {
        return !context.getPackageName().equals(R.class.getPackage().getName());
    }

    public static boolean h(Context context) {
        return Debug.isDebuggerConnected();
    }

    public static boolean j(Context context) {
        return DebugChecker.isRooted();
    }

    public static boolean i() {
        return token != null;
    }

    // The label stored under the key, or the registered app name.
    @SuppressLint({"CommitPrefEdits"})
    public static String a(String value) {
        return MyApplication.getAppPreferences().getString(value, token);
    }

    public static String b(String value) {
        return SignUtil.decrypt(value, secret);
    }

    public static String c() {
        return salt;
    }

    public static String d(String value) {
        return SignUtil.sign(value, secret);
    }

    public static boolean e(String value) {
        token = value;
        return i();
    }

    public static void k(boolean enabled) {
        flags = enabled ? state : 0;
    }

    public static void f() {
        k(false);
    }

    private static native String $(int start, int end, int key);

    // The sign prefix and the key of the server's answers are settings of the server this build
    // talks to.
    private static void native_special_clinit1() {
        salt = System.getProperty("app.sign.prefix", "");
        secret = System.getProperty("app.secret", "");
    }

    public static String labelKey;

    public static boolean isTampered(Context context) { return g(context); }
    public static boolean isRooted(Context context) { return j(context); }
    public static boolean shouldTerminate(Context context) { return g(context); }
    public static void init(String appName) { e(appName); }
    public static void setAppName(String appName) { e(appName); }
    public static void verifyAppName(String appName) { e(appName); }
    public static void checkAppName(String appName) { e(appName); }
    public static void verify(String appName) { e(appName); }
    public static void log(String appName) { e(appName); }
    public static String decrypt(String value) { return b(value); }
    public static String decryptData(String value) { return b(value); }
    public static String unwrap(String value) { return b(value); }
    public static String hash(String value) { return b(value); }
    public static String getSignPrefix() { return c(); }
    public static String displayName(String key) { return a(key); }

    static {
        Loader.registerNativesForClass(0x1b);
        native_special_clinit1();
    }
}

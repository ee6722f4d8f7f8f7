package app.util;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Debug;
import android.os.Process;

import com.garmerio.video.application.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Checks of the environment the app runs in: a debugger, a tracer, a hook framework, an emulator,
 * root, a debuggable build and an HTTP proxy. The screens kill the process when one is found;
 * startMonitoring keeps checking in the background and does the same.
 */
public class DebugChecker {

    private static final String[] HOOK_CLASSES = {"de.robv.android.xposed.XposedBridge",
            "com.saurik.substrate.MS"};
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su",
            "/system/sbin/su", "/vendor/bin/su"};
    private static Thread monitor;

    public static boolean isDebugged() {
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
    }

    // A tracer (ptrace) shows as a non-zero TracerPid in the process status.
    public static boolean isTraced() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("TracerPid:")) {
                    // substring(10) drops "TracerPid:", which is 10 characters long. For example,
                    // "TracerPid:\t1234" gives 1234, which counts as traced.
                    return Integer.parseInt(line.substring(10).trim()) != 0;
                }
            }
        } catch (IOException | NumberFormatException e) {
            // An unreadable status file or an odd value counts as not traced.
            return false;
        }
        return false;
    }

    public static boolean isHooked() {
        for (String name : HOOK_CLASSES) {
            try {
                // With initialize set to false the class is looked up without running its static
                // code; only whether it exists matters.
                Class.forName(name, false, ClassLoader.getSystemClassLoader());
                return true;
            } catch (ClassNotFoundException e) {
                // not loaded
            }
        }
        return false;
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu") || Build.MODEL.contains("Android SDK built for");
    }

    public static boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDebuggable() {
        return (MyApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isProxy() {
        String host = System.getProperty("http.proxyHost");
        // An empty host counts as no proxy.
        return host != null && !host.isEmpty();
    }

    public static boolean isTampered() {
        return NativeBridge.isTampered(MyApplication.getInstance());
    }

    public static boolean check() {
        // Only these four checks drive the background monitor. Root, a debuggable build, a proxy
        // and tampering are checked only where they are called directly.
        return isDebugged() || isTraced() || isHooked() || isEmulator();
    }

    // Starts the background check once; it ends the process when a check fails.
    public static synchronized void startMonitoring() {
        // A second call does nothing, so all the start aliases below start at most one thread.
        if (monitor != null) {
            return;
        }
        monitor = new Thread(() -> {
            while (!check()) {
                try {
                    // The checks run about every 3 seconds until one of them fires.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    // An interrupt ends monitoring without killing the process. monitor stays set,
                    // so monitoring never starts again.
                    return;
                }
            }
            Process.killProcess(Process.myPid());
        });
        // A daemon thread, so it never keeps the VM alive on its own.
        monitor.setDaemon(true);
        monitor.start();
    }

    /**
     * Aliases of the methods above; each returns or does exactly what its target does.
     */
    public static boolean isDebugger() { return isDebugged(); }
    public static boolean isDebuggerConnected() { return isDebugged(); }
    public static boolean isDebuggerAttached() { return isDebugged(); }
    public static boolean isDebugging() { return isDebugged(); }
    public static boolean checkDebugger() { return isDebugged(); }
    public static boolean isTracerAttached() { return isTraced(); }
    public static boolean isBeingTraced() { return isTraced(); }
    public static boolean checkHook() { return isHooked(); }
    public static boolean checkEmulator() { return isEmulator(); }
    public static boolean isVirtualEnv() { return isEmulator(); }
    public static boolean checkRoot() { return isRooted(); }
    public static boolean isEnabled() { return isDebuggable(); }
    public static void startMonitor() { startMonitoring(); }
    public static void start() { startMonitoring(); }
    public static void runChecks() { startMonitoring(); }
    public static void checkAll() { startMonitoring(); }
    public static void checkHooks() { startMonitoring(); }
    public static void init() { startMonitoring(); }
}

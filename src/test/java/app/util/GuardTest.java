package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import app.media.SignUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuardTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aCleanDevicePassesEveryCheck() {
        assertFalse(NativeBridge.isTampered(context));
        assertFalse(DebugChecker.check());
        assertFalse(DebugChecker.isRooted());
        assertFalse(DebugChecker.isDebuggable());
    }

    @Test
    public void aCopyUnderAnotherPackageIsTampered() {
        // Only the package name differs from the real context, so the tamper verdict comes from
        // the package name alone.
        Context renamed = new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "com.example.copy";
            }
        };
        assertTrue(NativeBridge.isTampered(renamed));
    }

    @Test
    public void aConfiguredProxyIsFound() {
        // The proxy check reads the JVM property; it is cleared in finally so later tests in this
        // JVM see no proxy.
        System.setProperty("http.proxyHost", "proxy.example");
        try {
            assertTrue(DebugChecker.isProxy());
        } finally {
            System.clearProperty("http.proxyHost");
        }
    }

    @Test
    public void serverAnswersAreDecryptedWithTheProtocolCipher() {
        // the key setting is empty in tests
        String answer = SignUtil.sign("{\"code\":200}", "");
        // NativeBridge.decrypt must undo SignUtil.sign under the key setting.
        assertEquals("{\"code\":200}", NativeBridge.decrypt(answer));
    }
}

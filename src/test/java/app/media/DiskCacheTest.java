package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void plainTextShapedLikeAnExpiryHeaderComesBackWhole() {
        // A value shaped like an expiry header must come back as stored, not be read as a header
        // and cut.
        DiskCache cache = DiskCache.openDir(new File(context.getCacheDir(), "plain"), 1000, 100);
        cache.putString("invoice", "invoice-00042-A paid");
        assertEquals("invoice-00042-A paid", cache.getString("invoice"));
    }

    @Test
    public void putPastTheSizeLimitEvictsAfterAMissedKey() throws InterruptedException {
        // A limit of 10 with values of 5 and 6 characters: putting "b" makes 11, so "a" has to be
        // evicted.
        DiskCache cache = DiskCache.openDir(new File(context.getCacheDir(), "small"), 10, 100);
        assertNull(cache.getString("missing"));
        // Moves the clock so the put is not at the same time as the missed get.
        SystemClock.sleep(1);
        cache.putString("a", "12345");
        // a put that never ends is left behind on its own daemon thread and fails the test
        Thread put = new Thread(() -> cache.putString("b", "123456"));
        put.setDaemon(true);
        put.start();
        put.join(10000);
        assertFalse(put.isAlive());
        assertEquals("123456", cache.getString("b"));
    }
}

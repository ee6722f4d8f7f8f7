package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountDownTimerTest {
    /**
     * JUnit makes a new instance per test, so ticks and finishes start fresh.
     */
    private final List<Long> ticks = new ArrayList<>();
    private int finishes = 0;
    /**
     * The 15000 and 1000 given here are replaced by the setters before start.
     */
    private final CountDownTimer timer = new CountDownTimer(15000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            ticks.add(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            finishes++;
        }
    };

    private void advance(long ms) {
        ShadowLooper looper = org.robolectric.Shadows.shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void runsForTheLengthSetBeforeStartAndFinishesOnce() {
        timer.setMillisInFuture(3000);
        timer.setCountDownInterval(1000);
        timer.start();
        // Ticks at 0, 1000 and 2000 ms report 3000, 2000 and 1000 remaining.
        advance(2500);
        assertEquals(3, ticks.size());
        assertEquals(3000L, (long) ticks.get(0));
        assertEquals(1000L, (long) ticks.get(2));
        assertEquals(0, finishes);
        // Finishes at 3000 ms; the extra time must not bring a second finish.
        advance(10000);
        assertEquals(1, finishes);
        // No tick reports 0; the end is reported only through onFinish.
        assertEquals(3, ticks.size());
    }

    @Test
    public void cancelStopsTicksAndFinish() {
        timer.setMillisInFuture(5000);
        timer.start();
        advance(1500);
        // Cancelled after 1500 ms: no further ticks and no finish.
        timer.cancel();
        int ticked = ticks.size();
        advance(10000);
        assertEquals(ticked, ticks.size());
        assertEquals(0, finishes);
    }

    @Test
    public void zeroLengthFinishesWithoutTicking() {
        // Zero length goes straight to onFinish without any onTick.
        timer.setMillisInFuture(0);
        timer.start();
        advance(10);
        assertTrue(ticks.isEmpty());
        assertEquals(1, finishes);
    }
}

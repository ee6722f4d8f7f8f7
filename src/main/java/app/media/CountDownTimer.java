package app.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread like android.os.CountDownTimer, whose length and tick interval
 * can be changed between runs. onTick gets the milliseconds left; onFinish runs once at the end.
 */
public abstract class CountDownTimer {
    private long millisInFuture;
    private long countDownInterval;
    private long stopTimeInFuture;
    private boolean cancelled = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Stops a run that was already under way when cancel removed the callbacks.
            if (cancelled) return;
            // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
            // the end time set in start stays valid.
            long left = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
            } else {
                onTick(left);
                // The last wait is cut to what is left. With 2500 ms left and a 1000 ms interval,
                // ticks show 2500, 1500 and 500, then onFinish runs.
                handler.postDelayed(this, Math.min(left, countDownInterval));
            }
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public void setCountDownInterval(long countDownInterval) {
        this.countDownInterval = countDownInterval;
    }

    /** Starts again from the full length; a running countdown is replaced. */
    public synchronized CountDownTimer start() {
        handler.removeCallbacks(tick);
        cancelled = false;
        // A new length from setMillisInFuture takes effect only here, at the next start.
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
        return this;
    }

    public synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}

package app.trace;

import android.os.Trace;

/**
 * The trace calls that exist from API 18 on, kept apart so TraceCompat loads on older devices.
 */
final class TraceApi18 {
    private TraceApi18() {
    }

    static void begin(String sectionName) {
        Trace.beginSection(sectionName);
    }

    /**
     * Must pair with a begin on the same thread.
     */
    static void end() {
        Trace.endSection();
    }
}

package support.config.core.text;

import android.text.TextUtils;

/**
 * Tells whether a text has anything in it.
 */
public final class StringChecks {
    private StringChecks() {
    }

    /**
     * False for null and for "". True for " ", since spaces count.
     */
    public static boolean check(String text) {
        return !TextUtils.isEmpty(text);
    }
}

package app.media;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The current time in whole seconds since the epoch, as text.
     */
    public static String currentTimeSeconds() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * A timestamp in seconds as a date in the given pattern, or in yyyy-MM-dd HH:mm:ss when the
     * pattern is empty.
     */
    public static String formatTimestamp(String seconds, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern.isEmpty() ? DEFAULT_PATTERN : pattern);
        // seconds must be a decimal long, or this throws NumberFormatException. The date is shown
        // in the device's default time zone.
        return format.format(new Date(Long.parseLong(seconds) * 1000));
    }
}

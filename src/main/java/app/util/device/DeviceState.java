package app.util.device;

/**
 * Holds the number read by DeviceStringDecoder.
 */
public class DeviceState {
    /**
     * Always returns 0.
     */
    public static int ready() {
        return 0;
    }
}

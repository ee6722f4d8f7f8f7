package f.g0.e;

/**
 * Holds the number read by ProcessingOrderStringDecoder.
 */
public class ProcessingOrderGuard {
    /**
     * Always 0: neither negative nor positive.
     */
    public static int level() {
        return 0;
    }
}

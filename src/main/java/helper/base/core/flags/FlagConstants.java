package helper.base.core.flags;

/**
 * Holds the number read by ReflectionHelper.
 */
public class FlagConstants {
    /**
     * Starts at 0. Public and non-final, so reassignable.
     */
    public static int mask;
}

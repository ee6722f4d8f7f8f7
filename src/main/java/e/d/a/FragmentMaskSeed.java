package e.d.a;

/**
 * Holds the number read by app.fragment.StringDecoder.
 */
public class FragmentMaskSeed {
    /**
     * Int default 0. Shared by every reader of the class.
     */
    public static int seed;
}

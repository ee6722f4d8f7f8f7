package base.util2;

/**
 * The item attribute that is not a state: the app-namespace alpha.
 */
public final class StateAttrs {
    public static final int IGNORED = androidx.core.R.attr.alpha;

    private StateAttrs() {
    }
}

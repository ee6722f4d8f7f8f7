package base.util2;

/**
 * The attributes of a colour-state-list item (AndroidX core's ColorStateListItem) and the index
 * of each in the array.
 */
public final class ColorItemAttrs {
    public static final int[] STYLEABLE = androidx.core.R.styleable.ColorStateListItem;
    public static final int COLOR = androidx.core.R.styleable.ColorStateListItem_android_color;
    public static final int ALPHA = androidx.core.R.styleable.ColorStateListItem_android_alpha;
    public static final int ALPHA_FALLBACK = androidx.core.R.styleable.ColorStateListItem_alpha;

    private ColorItemAttrs() {
    }
}

/*
 * Holds three fixed integer resource identifiers for icons, one per size name.
 */
package app.resources;

public final class IconRes {
    public static final int iconLarge = 2131165283;
    public static final int iconMedium = 2131165282;
    public static final int iconSmall = 2131165281;
}

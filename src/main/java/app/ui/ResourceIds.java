/*
 * Holds three fixed resource ids as int compile-time constants.
 */
package app.ui;

/**
 * R.id 常量
 */
public final class ResourceIds {
    public static final int idPrimary = 2131296505;
    public static final int idSecondary = 2131296823;
    public static final int idTertiary = 2131297088;
}

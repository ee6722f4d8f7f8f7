/*
 * Holds one fixed integer resource identifier for the main layout.
 */
package app.resources;

public final class LayoutRes {
    public static final int layoutMain = 2130968793;
}

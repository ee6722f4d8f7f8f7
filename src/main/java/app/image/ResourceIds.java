/*
 * Holds one fixed integer resource identifier as a public constant.
 */
package app.image;

public final class ResourceIds {
    public static final int resourceId = 0x7f0f0171;

}

/*
 * Holds four fixed integer resource identifiers as public compile-time constants.
 */
package app.resources2;

public final class ResourceIds {
    public static final int idAlpha = 2131689476;
    public static final int idBeta = 2131689734;
    public static final int idGamma = 2131689746;
    public static final int idDelta = 2131689747;
}

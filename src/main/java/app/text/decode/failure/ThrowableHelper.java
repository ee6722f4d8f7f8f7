/*
 * Exposes ThrowableSupplier's protected getThrowable, which it can reach because both share a
 * package.
 */
package app.text.decode.failure;

public final class ThrowableHelper {
    public static Throwable getThrowable (ThrowableSupplier suppler){
        return suppler.getThrowable();
    }
}

package app.text.decode.failure;

/**
 * An abstract source of a Throwable whose subclasses implement getThrowable for ThrowableHelper to
 * call.
 */
public abstract class ThrowableSupplier {
    protected ThrowableSupplier() {
    }
    protected abstract Throwable getThrowable();
}

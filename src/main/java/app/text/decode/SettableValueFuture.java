/*
 * A future whose value or failure is supplied from outside. The private constructor leaves
 * create() as the only way to get one. set and setException are made public and pass back the
 * boolean that AbstractValueFuture.Base returns.
 */
package app.text.decode;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class SettableValueFuture<V> extends AbstractValueFuture.Base<V> {

    private SettableValueFuture() {
    }
    public static <V> SettableValueFuture<V> create() {
        return new SettableValueFuture<V>();
    }

    @Override
    @CanIgnoreReturnValue
    public boolean set(@NullableDecl V value) {
        return super.set(value);
    }
    @Override
    @CanIgnoreReturnValue
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }


}

package app.text.decode;

import java.util.concurrent.Future;

/**
 * A Future type that adds no members to java.util.concurrent.Future.
 */
public interface ValueFuture <V>  extends Future<V> {

}

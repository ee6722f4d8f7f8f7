/*
 * Abstract base that declares Collection without implementing any of its methods, leaving all of
 * them to subclasses such as BaseList.
 */
package app.codec.collect;

import java.util.Collection;

public abstract class BaseCollection<E> implements Collection<E> {
}

/*
 * Object pool contract: acquire hands out a held instance and release returns one to the pool.
 */
package app.util3;

public interface Pool<T> {
    T acquire();

    boolean release(T t);
}

/*
 * Pool that runs each SimplePool acquire and release under one private lock, so threads sharing it
 * cannot interleave inside either call.
 */
package app.util3;

public class SynchronizedPool<T> extends SimplePool<T> {
    /**
     * Private, so outside code cannot lock the same monitor.
     */
    private final Object lock = new Object();

    public SynchronizedPool(int i) {
        super(i);
    }

    @Override
    public boolean release(T t) {
        synchronized (this.lock) {
            return super.release(t);
        }
    }

    @Override
    public T acquire() {
        synchronized (this.lock) {
            return super.acquire();
        }
    }
}

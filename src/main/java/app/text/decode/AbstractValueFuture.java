package app.text.decode;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Holds the base that SettableValueFuture completes.
 */
public abstract class AbstractValueFuture {
    /**
     * Private, so the outer class only holds Base.
     */
    private AbstractValueFuture() {
    }

    /**
     * A future completed once, with a value, a failure or a cancel; each call answers whether it
     * was the one that completed it.
     */
    public abstract static class Base<V> implements ValueFuture<V> {
        private final CountDownLatch done = new CountDownLatch(1);
        private V value;
        private Throwable failure;
        private boolean cancelled;

        /**
         * synchronized makes the isDone test and the writes one step. Only the first of racing
         * set, setException and cancel wins; the later ones return false.
         */
        private synchronized boolean complete(V value, Throwable failure, boolean cancelled) {
            if (isDone()) {
                return false;
            }
            this.value = value;
            this.failure = failure;
            this.cancelled = cancelled;
            // The latch opens only after the fields are written, so a thread returning from await
            // sees them.
            done.countDown();
            return true;
        }

        protected boolean set(V value) {
            return complete(value, null, false);
        }

        protected boolean setException(Throwable throwable) {
            return complete(null, throwable, false);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // mayInterruptIfRunning is ignored; no thread is ever interrupted.
            return complete(null, null, true);
        }

        @Override
        public boolean isCancelled() {
            return isDone() && cancelled;
        }

        @Override
        public boolean isDone() {
            return done.getCount() == 0;
        }

        @Override
        public V get() throws InterruptedException, ExecutionException {
            done.await();
            return result();
        }

        @Override
        public V get(long timeout, TimeUnit unit)
                throws InterruptedException, ExecutionException, TimeoutException {
            if (!done.await(timeout, unit)) {
                throw new TimeoutException();
            }
            return result();
        }

        private V result() throws ExecutionException {
            // complete never sets both cancelled and failure, so the order of these checks does
            // not change the result.
            if (cancelled) {
                throw new CancellationException();
            }
            if (failure != null) {
                throw new ExecutionException(failure);
            }
            return value;
        }
    }
}

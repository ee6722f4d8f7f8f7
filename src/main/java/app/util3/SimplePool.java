/*
 * Fixed-capacity stack of reusable objects: release pushes at index size and acquire pops the most
 * recently released object, so the filled slots are always items[0] to items[size - 1]. It has no
 * locking of its own; SynchronizedPool adds that.
 */
package app.util3;

public class SimplePool<T> implements Pool<T> {
    private static short[] encoded = {6858, 6902, 6907, 6846, 6899, 6911, 6886, 6846, 6894, 6897, 6897, 6898, 6846, 6893, 6903, 6884, 6907, 6846, 6899, 6891, 6893, 6890, 6846, 6908, 6907, 6846, 6816, 6846, 6830, 2536, 2501, 2523, 2508, 2504, 2509, 2512, 2441, 2496, 2503, 2441, 2525, 2497, 2508, 2441, 2521, 2502, 2502, 2501, 2440};
    private final Object[] items;
    private int size;

    private static String decodeString(int start, int end, int key) {
        char[] cArr = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cArr[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(cArr);
    }

    /**
     * Capacity must be at least 1, and the array never grows; zero or a negative value throws
     * IllegalArgumentException.
     */
    public SimplePool(int i) {
        if (i > 0) {
            this.items = new Object[i];
            return;
        }
        throw new IllegalArgumentException(decodeString(0, 29, 6814));
    }

    /**
     * Compares by reference, not equals, and scans only the filled slots.
     */
    private boolean isInPool(T t) {
        for (int i = 0; i < this.size; i++) {
            if (this.items[i] == t) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean release(T t) {
        // Releasing an object the pool already holds throws IllegalStateException. If the pool is
        // full, for example two held at capacity 2, it returns false without storing the object.
        if (!isInPool(t)) {
            int i = this.size;
            Object[] objArr = this.items;
            if (i >= objArr.length) {
                return false;
            }
            objArr[i] = t;
            this.size = i + 1;
            return true;
        }
        throw new IllegalStateException(decodeString(29, 49, 2473));
    }

    @Override
    public T acquire() {
        int i = this.size;
        // An empty pool returns null and does not create an object.
        if (i <= 0) {
            return null;
        }
        int i2 = i - 1;
        Object[] objArr = this.items;
        Object obj = objArr[i2];
        // Clearing the slot means the pool keeps no reference to the object it hands out.
        objArr[i2] = null;
        this.size = i - 1;
        return (T) obj;
    }
}

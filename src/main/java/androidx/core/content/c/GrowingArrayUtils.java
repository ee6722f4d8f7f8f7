package androidx.core.content.c;

import java.lang.reflect.Array;

/**
 * Appends to an array that may have room left, growing it when it is full.
 */
final class GrowingArrayUtils {
    private GrowingArrayUtils() {
    }

    /**
     * Callers must keep the returned array, because after growing it is a different object from
     * the one passed in.
     */
    static int[] append(int[] array, int currentSize, int element) {
        // currentSize must not exceed array.length. Only the first currentSize entries are copied
        // into the larger array.
        if (currentSize + 1 > array.length) {
            int[] grown = new int[growSize(currentSize)];
            System.arraycopy(array, 0, grown, 0, currentSize);
            array = grown;
        }
        array[currentSize] = element;
        return array;
    }

    @SuppressWarnings("unchecked")
    static <T> T[] append(T[] array, int currentSize, T element) {
        if (currentSize + 1 > array.length) {
            // Array.newInstance keeps the runtime component type, so the grown array accepts the
            // same elements as the old one.
            T[] grown = (T[]) Array.newInstance(array.getClass().getComponentType(), growSize(currentSize));
            System.arraycopy(array, 0, grown, 0, currentSize);
            array = grown;
        }
        array[currentSize] = element;
        return array;
    }

    // Room for 8 while small, then double.
    private static int growSize(int currentSize) {
        return currentSize <= 4 ? 8 : currentSize * 2;
    }
}

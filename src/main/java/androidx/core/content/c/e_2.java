package androidx.core.content.c;

import java.lang.reflect.Array;

/**
 * Appends to an array that may have room left, growing it when it is full.
 */
final class e_2 {
    private e_2() {
    }

    static int[] a(int[] array, int currentSize, int element) {
        if (currentSize + 1 > array.length) {
            int[] grown = new int[c(currentSize)];
            System.arraycopy(array, 0, grown, 0, currentSize);
            array = grown;
        }
        array[currentSize] = element;
        return array;
    }

    @SuppressWarnings("unchecked")
    static <T> T[] b(T[] array, int currentSize, T element) {
        if (currentSize + 1 > array.length) {
            T[] grown = (T[]) Array.newInstance(array.getClass().getComponentType(), c(currentSize));
            System.arraycopy(array, 0, grown, 0, currentSize);
            array = grown;
        }
        array[currentSize] = element;
        return array;
    }

    // Room for 8 while small, then double.
    private static int c(int currentSize) {
        return currentSize <= 4 ? 8 : currentSize * 2;
    }
}

/*
 * Null-tolerant array helpers: isEmpty treats a null array and a zero-length one alike, and sizeOf
 * returns 0 for a null array instead of throwing.
 */
package com.quaneto.utils;

public abstract class ArrayUtils2 {
    public static boolean isEmpty(int[] array) {
        return ((array == null) || array.length == 0);
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static int sizeOf(Object[] array) {
        return isEmpty(array) ? 0 : array.length;
    }

    public static boolean isEmpty(double[] array) {
        return array == null || array.length == 0;
    }

    public static int sizeOf(double[] array) {
        return isEmpty(array) ? 0 : array.length;
    }
}

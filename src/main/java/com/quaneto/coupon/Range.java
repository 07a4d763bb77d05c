/*
 * Pair of comparable bounds whose constructor rejects a min greater than max; equal bounds are
 * allowed.
 */
package com.quaneto.coupon;

import java.io.Serializable;

public class Range<T extends Comparable<T>> implements Serializable {
    private final T min;
    private final T max;

    /**
     * A null min throws NullPointerException from compareTo; Range(5, 3) throws
     * IllegalArgumentException.
     */
    public Range(T min, T max) {
        this.min = min;
        this.max = max;

        if (min.compareTo(max) > 0) {
            throw new IllegalArgumentException("min should be lesser than max");
        }
    }

    /**
     * Delegates to the checking constructor, so the copy is validated again.
     */
    public Range(Range<T> range) {
        this(range.min, range.max);
    }

    public T getMax() {
        return max;
    }

    public T getMin() {
        return min;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Range.class != o.getClass()) return false;

        Range<?> range = (Range<?>) o;

        if (min != null ? !min.equals(range.min) : range.min != null) return false;
        return max != null ? max.equals(range.max) : range.max == null;

    }

    @Override
    public int hashCode() {
        int result = min != null ? min.hashCode() : 0;
        result = 31 * result + (max != null ? max.hashCode() : 0);
        return result;
    }
}

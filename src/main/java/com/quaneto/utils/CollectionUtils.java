/*
 * Null-tolerant collection checks: a null collection is treated as empty and reports size zero.
 */
package com.quaneto.utils;

import java.util.Collection;

public abstract class CollectionUtils {

  public static <E> int sizeOrZero(Collection<E> coll) {
    return isNullOrEmpty(coll) ? 0 : coll.size();
  }

  public static boolean isNullOrEmpty(final Collection<?> c) {
    return c == null || c.isEmpty();
  }
}

package com.quaneto.util;

import g.b.j_2;

/**
 * Holds only static helpers and keeps no state.
 */
public final class OptionalCompat {

  // Wraps a value that may be null; null gives the empty instance.
  public static <T> j_2<T> ofNullable(T value) {
      return (value == null) ? j_2.d() : j_2.a(value);
  }
}

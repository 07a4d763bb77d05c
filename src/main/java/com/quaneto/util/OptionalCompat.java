package com.quaneto.util;

import io.reactivex.Maybe;

/**
 * Holds only static helpers and keeps no state.
 */
public final class OptionalCompat {

  // Wraps a value that may be null; null gives the empty instance.
  public static <T> Maybe<T> ofNullable(T value) {
      return (value == null) ? Maybe.empty() : Maybe.just(value);
  }
}

package com.quaneto.utils;

/**
 * Utility methods to check if text blank.
 */

public final class TextBlankUtils {

  public static boolean isBlank(final CharSequence text) {
    boolean blank = true;
    if (text != null) {
      // Null counts as blank. trim() strips only chars up to U+0020, so other whitespace still
      // counts as text.
      final String trim = text.toString().trim();
      blank = trim.length() == 0;
    }
    return blank;
  }
}

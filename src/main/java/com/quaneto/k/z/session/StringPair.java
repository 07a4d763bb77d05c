/*
 * Immutable pair of two strings, the same shape as NamePair in the auth package.
 */
package com.quaneto.k.z.session;

public class StringPair {

  private final String first;
  private final String second;

  public StringPair(String first, String second) {
    this.first = first;
    this.second = second;
  }

  public String getSecond() {
    return second;
  }

  public String getFirst() {
    return first;
  }
}

/*
 * Immutable pair of two strings. CreateAccountTask passes first to checkEmail and both to login.
 */
package com.quaneto.k.z.auth;

public class NamePair {

  private final String first;
  private final String second;

  public NamePair(String first, String second) {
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

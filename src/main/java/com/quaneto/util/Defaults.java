/*
 * Holds a shared string default in a public static field that is not final.
 */
package com.quaneto.util;

public class Defaults {
  public static String empty = "";
}

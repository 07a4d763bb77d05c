/*
 * Three named modes whose ordinals follow declaration order, with NATIVE at 0 and GOOD_COMMAND at
 * 2.
 */
package com.quaneto.model3;

public enum ApiMode {
  NATIVE,
  BASIC,
  GOOD_COMMAND,
}

/*
 * Declares logging at four levels, each taking a tag; only error also carries a throwable.
 */
package com.quaneto.logging;

public interface Logger {

  void info(String tag, String line);

  void error(String tag, String message, Throwable throwable);

  void warn(String tag, String message);

  void debug(String tag, String message);
}

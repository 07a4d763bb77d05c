/*
 * Logger in which every method has an empty body, so calls to it run but write nothing.
 */
package com.quaneto.i.logging;

import com.quaneto.logging.Logger;

@SuppressWarnings("unused")
public class NoOpLogger implements Logger {

	@Override public void warn(String tag, String message) { }

	@Override public void error(String tag, String message, Throwable e) { }

	@Override public void debug(String tag, String message) { }

	@Override public void info(String tag, String message) { }

}

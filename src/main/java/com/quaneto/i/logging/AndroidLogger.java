/*
 * Logger that sends each call to android.util.Log at the matching priority, using the tag the
 * caller passes in, not the TAG constant.
 */
package com.quaneto.i.logging;

import android.util.Log;

import com.quaneto.logging.Logger;

public class AndroidLogger implements Logger {

	public static final String TAG = "a";

	@Override public void warn(String tag, String message) {
		Log.w(tag, message);
	}

	@Override public void debug(String tag, String message) {
		Log.d(tag, message);
	}

	@Override public void info(String tag, String message) {
		Log.i(tag, message);
	}

	@Override public void error(String tag, String message, Throwable e) {
		Log.e(tag, message, e);
	}

}

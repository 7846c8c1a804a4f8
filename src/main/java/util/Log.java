/*
 * Each method checks DebugLog's level before calling android.util.Log, and String.valueOf turns a
 * null message into the text "null".
 */
package util;

import logging.DebugLog;
import logging.LogLevel;

/**
 * Static logging front end over android.util.Log with a fixed tag. Messages pass only when
 * DebugLog's level allows their level, so LogLevel.NONE silences everything.
 */
public final class Log {
	private static final String TAG = DebugLog.TAG;

	private Log() {
	}

	public static void debug(String message) {
		if (DebugLog.isEnabled(LogLevel.DEBUG)) {
			android.util.Log.d(TAG, String.valueOf(message));
		}
	}

	public static void print(String message) {
		// print and log(String) are aliases that go through the same DEBUG check.
		debug(message);
	}

	public static void log(String message) {
		debug(message);
	}

	public static void info(String message) {
		if (DebugLog.isEnabled(LogLevel.INFO)) {
			android.util.Log.i(TAG, String.valueOf(message));
		}
	}

	public static void w(String message) {
		if (DebugLog.isEnabled(LogLevel.WARNING)) {
			android.util.Log.w(TAG, String.valueOf(message));
		}
	}

	public static void error(String message, Throwable t) {
		if (DebugLog.isEnabled(LogLevel.ERROR)) {
			android.util.Log.e(TAG, String.valueOf(message), t);
		}
	}

	public static void error(Throwable t) {
		// String.valueOf gives the throwable's toString, or "null" for a null one, as the message,
		// and the throwable is still passed on as the trace.
		error(String.valueOf(t), t);
	}

	public static void log(Throwable t) {
		// log(Throwable), logException and logError all log at ERROR level through
		// error(Throwable).
		error(t);
	}

	public static void logException(Throwable t) {
		error(t);
	}

	public static void logError(Throwable t) {
		error(t);
	}
}

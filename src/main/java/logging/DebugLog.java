package logging;

/**
 * Debug output with a global level; LogLevel.NONE silences it and util.Log as well.
 */
public final class DebugLog {
	public static final String TAG = "IceBreaker";

	/**
	 * volatile so that a level set on one thread is seen by the others.
	 */
	private static volatile LogLevel level = LogLevel.DEBUG;

	private DebugLog() {
	}

	public static void setLevel(LogLevel value) {
		level = value;
	}

	public static boolean isEnabled(LogLevel messageLevel) {
		return level.allows(messageLevel);
	}

	/**
	 * log does not check the level itself.
	 */
	public static void log(String message) {
		util.Log.debug(message);
	}
}

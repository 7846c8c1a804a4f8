package logging;

/**
 * Log levels from silent to most verbose; a message prints when its level is not above the set
 * level.
 */
public enum LogLevel {
	NONE,
	ERROR,
	WARNING,
	INFO,
	DEBUG;

	/**
	 * True when a message of the given level passes this level.
	 */
	public final boolean allows(LogLevel messageLevel) {
		// NONE messages never pass. At level INFO, ERROR, WARNING and INFO pass and DEBUG does
		// not.
		return messageLevel != NONE && messageLevel.ordinal() <= ordinal();
	}
}

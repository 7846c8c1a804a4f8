package loader;

/**
 * Thrown when a level or resource cannot be loaded.
 */
public class LoadException extends Exception {
	private static final long serialVersionUID = 1L;

	public LoadException(Throwable cause) {
		// The message becomes cause.toString(), or null when the cause is null.
		super(cause);
	}
}

package loader;

/**
 * Thrown when a level or resource cannot be loaded.
 */
public class LoadException extends Exception {
	private static final long serialVersionUID = 1L;

	public LoadException() {
		super();
	}

	public LoadException(String message) {
		super(message);
	}

	public LoadException(Throwable cause) {
		super(cause);
	}

	public LoadException(String message, Throwable cause) {
		super(message, cause);
	}
}

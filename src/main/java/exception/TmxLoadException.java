package exception;

import loader.LoadException;

/**
 * Wraps the parse or read failure of a TMX map.
 */
public class TmxLoadException extends LoadException {

	private static final long serialVersionUID = 1L;

	public TmxLoadException(Throwable cause) {
		// Keeps the parse or read failure as the cause.
		super(cause);
	}
}

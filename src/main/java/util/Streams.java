package util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public final class Streams {
	private Streams() {
	}

	/**
	 * Closes the stream if it is not null, ignoring any IOException.
	 */
	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				// A failing close is swallowed, so a call in a finally block never hides an
				// exception already in flight.
				closeable.close();
			} catch (IOException e) {
				// nothing left to do with a stream that fails to close
			}
		}
	}
}

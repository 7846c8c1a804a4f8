package codec;

import java.io.InputStream;

/**
 * Stand-in for the codec every encoded asset stream (textures, level files) is read through. The
 * assets shipped are plain image and XML files, so the stream is handed on unchanged; closing the
 * result closes the asset stream.
 */
public final class StreamDecoder {

	private StreamDecoder() {
	}

	/**
	 * Returns the stream to read the plain asset bytes from.
	 */
	public static InputStream decode(InputStream input) {
		// No wrapping: the caller reads and closes the very stream it passed in.
		return input;
	}

	/**
	 * The same as {@link #decode(InputStream)}.
	 */
	public static InputStream wrap(InputStream input) {
		return decode(input);
	}
}

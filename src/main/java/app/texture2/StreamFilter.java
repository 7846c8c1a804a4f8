package app.texture2;

import java.io.InputStream;

/**
 * This allows filtering a {@link InputStream} to be processed later
 */
public interface StreamFilter {
	/**
	 * Must return the input stream {@code is} transformed.
	 * 
	 * @param is
	 *            the stream to transform
	 * @return a {@link InputStream} corresponding to the input stream
	 *         transformed
	 */
	public InputStream filter(InputStream is);
}

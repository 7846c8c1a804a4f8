package app.texture2;

import android.graphics.Bitmap;

/**
 * Interface between a texture and a bitmap data provider, that is also
 * {@link Cloneable}
 */
public interface TextureSource extends Cloneable {
	/**
	 * Get the texture height in pixels
	 * 
	 * @return the texture height in pixels
	 */
	public int getHeight();

	/**
	 * Get the texture width in pixels
	 * 
	 * @return the texture width in pixels
	 */
	public int getWidth();

	/**
	 * Has to provide a new instance of the entire bitmap.
	 * 
	 * @return a new instance of the bitmap to be loaded in the texture
	 */
	public Bitmap copyBitmap();
}

package app.texture2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import util.Log;
import util.Streams;

/**
 * Implementation of {@link TextureSource} providing source bitmap data
 * through an Android asset
 */
public final class AssetTextureSource implements TextureSource {
	/** The Android {@link Context} */
	private final Context context;

	/** The asset path of {@code this} */
	private final String assetPath;

	/** Cached texture width */
	private final int width;

	/** Cached texture height */
	private final int height;

	/**
	 * A stream filter through which the input stream is processed first, when
	 * not {@code null}
	 */
	private StreamFilter transform = null;

	/**
	 * Must only be used privately for cloning
	 */
	private AssetTextureSource(Context context, String assetPath, int width,
			int height) {
		this.context = context;
		this.assetPath = assetPath;
		this.width = width;
		this.height = height;
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            the Android context
	 * @param assetPath
	 *            asset path
	 * @param transform
	 *            a stream transform
	 */
	public AssetTextureSource(Context context, String assetPath,
			StreamFilter transform) {
		this.context = context;
		this.assetPath = assetPath;
		this.transform = transform;

		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Only the bounds are decoded, so the size is known without allocating pixels. The same
		// filter runs here, so the measured stream matches what copyBitmap decodes.
		opts.inJustDecodeBounds = true;
		InputStream is = null;
		try {
			is = context.getAssets().open(assetPath);
			if (this.transform != null) {
				is = this.transform.filter(is);
			}
			BitmapFactory.decodeStream(is, null, opts);
		} catch (IOException e) {
			// Failure is logged, not thrown; the size then comes from whatever opts still holds.
			Log.error("Failed loading Bitmap in AssetTextureSource. AssetPath: "
					+ assetPath, e);
		} finally {
			// Closes whichever stream is current, which is the filter's stream once one was
			// applied.
			Streams.close(is);
		}
		width = opts.outWidth;
		height = opts.outHeight;
	}

	@Override
	public final int getHeight() {
		return height;
	}

	@Override
	public final int getWidth() {
		return width;
	}

	@Override
	public final Bitmap copyBitmap() {
		Bitmap result = null;
		InputStream is = null;

		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Requests 32-bit ARGB so that full 8-bit alpha is kept.
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			is = context.getAssets().open(assetPath);
			if (this.transform != null) {
				is = this.transform.filter(is);
			}
			// A failed open or decode yields null; the error is only logged.
			result = BitmapFactory.decodeStream(is, null, opts);
		} catch (IOException e) {
			Log.error("Failed loading Bitmap in AssetTextureSource. AssetPath: "
					+ assetPath, e);
		} finally {
			Streams.close(is);
		}

		return result;
	}

	@Override
	public final Object clone() {
		// The private constructor reuses the cached size, so cloning does not reopen the asset.
		// The filter instance is shared, not copied.
		AssetTextureSource copy = new AssetTextureSource(context, assetPath,
				width, height);
		copy.transform = transform;
		return copy;
	}

	@Override
	public final String toString() {
		return this.getClass().getSimpleName() + "(" + assetPath + ")";
	}
}

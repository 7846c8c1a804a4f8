package app.region;

import android.content.Context;

import app.page.TexturePage;
import app.texture2.AssetTextureSource;
import app.texture2.StreamFilter;
import app.texture2.TextureSource;

/**
 * Creates regions on pages.
 */
public final class TextureFactory {

	/** Folder that asset names given to {@link #createTexture} are resolved under. */
	private static String		basePath		= "";

	/** Filter every asset stream read here passes through; may be null. */
	private static StreamFilter	streamFilter	= null;

	private TextureFactory() {
	}

	public static void setBasePath(String path) {
		// Prefixed to asset names by plain concatenation, so it must carry its own trailing
		// separator.
		basePath = path;
	}

	public static void setStreamFilter(StreamFilter filter) {
		// Read each time an asset source is created here.
		streamFilter = filter;
	}

	public static StreamFilter getStreamFilter() {
		return streamFilter;
	}

	/**
	 * A region over an area of the page that already holds its image.
	 */
	public static Texture create(TexturePage page, int x, int y, int width, int height) {
		return new Texture(page, x, y, width, height);
	}

	/**
	 * Adds source to the page's sources waiting to be packed and returns a region of its size; the
	 * region's position is set when the page is built.
	 */
	public static Texture create(TexturePage page, TextureSource source) {
		// The region stays at 0,0 until the page is built.
		return page.addPending(source);
	}

	/**
	 * Places source at x, y on the page and returns its region.
	 */
	public static Texture create(TexturePage page, TextureSource source, int x, int y) {
		// Placed first, so a position off the page throws before any region exists.
		page.place(source, x, y);
		return new Texture(page, x, y, source.getWidth(), source.getHeight());
	}

	/**
	 * Places the asset basePath + assetName, read through the stream filter, at x, y on the page.
	 */
	public static Texture createTexture(TexturePage page, Context context, String assetName, int x, int y) {
		// Path and filter are static, so they are shared by every caller of this factory.
		TextureSource source = new AssetTextureSource(context, basePath + assetName, streamFilter);
		return create(page, source, x, y);
	}
}

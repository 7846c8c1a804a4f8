package app.page;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import app.packing.Packer;
import app.region.Texture;
import app.texture2.TextureSource;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * One GL texture of width x height. Images are placed on it at x, y, either directly or by a
 * {@link Packer} when the page is built. The texture manager uploads and deletes it on the GL
 * thread.
 */
public class TexturePage {

	/**
	 * Told when the page reaches or leaves the GPU.
	 */
	public interface StateListener {

		public void onLoaded(TexturePage page);

		public void onUnloaded(TexturePage page);
	}

	private final int					width;

	private final int					height;

	private final PageFormat			format;

	private final StateListener			listener;

	/** Set once at least one image was placed on the page. */
	protected boolean					used		= false;

	/** Images placed, uploaded in this order. */
	private final List<PackResult>		placed		= new ArrayList<PackResult>();

	/** Sources waiting for {@link #build(Packer)}, with the regions whose position they set. */
	private final List<TextureSource>	pending		= new ArrayList<TextureSource>();

	private final List<Texture>			pendingRegions	= new ArrayList<Texture>();

	/**
	 * -1 means no GL texture exists; unloading deletes only when it is set.
	 */
	private int							textureId	= -1;

	private boolean						loaded		= false;

	public TexturePage(int width, int height, PageFormat format) {
		this(width, height, format, null);
	}

	public TexturePage(int width, int height, PageFormat format, StateListener listener) {
		this.width = width;
		this.height = height;
		this.format = format;
		this.listener = listener;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public final boolean isLoaded() {
		return loaded;
	}

	/**
	 * Records source at x, y for upload. The image must lie inside the page.
	 */
	public final PackResult place(TextureSource source, int x, int y) {
		// E.g. a 64-wide image at x 200 on a 256-wide page ends at 264 and throws; nothing is
		// recorded then.
		if (x < 0 || y < 0 || x + source.getWidth() > width || y + source.getHeight() > height) {
			throw new IllegalArgumentException("Image " + source + " at " + x + "," + y + " does not fit on a " + width + "x" + height + " page");
		}
		PackResult result = new PackResult(source, x, y);
		placed.add(result);
		used = true;
		return result;
	}

	/**
	 * Adds source to the sources waiting for {@link #build(Packer)} and returns its region, which
	 * gets its position when the page is built.
	 */
	public final Texture addPending(TextureSource source) {
		// Position 0,0 until build sets it.
		Texture region = new Texture(this, 0, 0, source.getWidth(), source.getHeight());
		pending.add(source);
		pendingRegions.add(region);
		return region;
	}

	/**
	 * Packs the waiting sources onto the page and positions their regions. Throws when they do not
	 * all fit; nothing is placed then.
	 */
	public void build(Packer packer) {
		// Results come back in the order of pending, which matches pendingRegions index for index.
		TextureSource[] sources = pending.toArray(new TextureSource[pending.size()]);
		PackResult[] results = packer.pack(this, sources);
		for (int i = 0; i < results.length; ++i) {
			pendingRegions.get(i).setPosition(results[i].getX(), results[i].getY());
		}
		// Cleared only after a successful pack; when pack throws, sources and regions stay
		// pending.
		pending.clear();
		pendingRegions.clear();
	}

	public final void bind(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
	}

	/**
	 * GL thread only: creates the texture and copies each placed image into it. Images whose
	 * bitmap is null are skipped.
	 */
	public final void loadToHardware(GL10 gl) {
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		textureId = ids[0];
		bind(gl);
		format.apply(gl);

		// The whole page is allocated first from a blank bitmap, so each image can then be copied
		// in with texSubImage2D and uncovered areas start blank.
		Bitmap blank = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, blank, 0);
		// The GL copy exists now, so the bitmap memory can go.
		blank.recycle();

		for (int i = 0; i < placed.size(); ++i) {
			PackResult next = placed.get(i);
			Bitmap bitmap = next.getSource().copyBitmap();
			// A source that yields no bitmap leaves its area blank but still counts as placed.
			if (bitmap == null) continue;
			GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, next.getX(), next.getY(), bitmap);
			bitmap.recycle();
		}
		// Set only after every image is copied, and before the listener is told.
		loaded = true;
		if (listener != null) listener.onLoaded(this);
	}

	/**
	 * GL thread only: deletes the texture.
	 */
	public final void unloadFromHardware(GL10 gl) {
		if (textureId != -1) {
			gl.glDeleteTextures(1, new int[] { textureId }, 0);
		}
		// Also runs when never loaded; the listener is told either way.
		textureId = -1;
		loaded = false;
		if (listener != null) listener.onUnloaded(this);
	}
}

package app.region;

import app.page.TexturePage;
import app.shader.Shader;
import buffer.BufferManager;
import opengl.BufferObject;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * A rectangle x, y, width, height on a {@link TexturePage}; the base of single and tiled regions.
 */
public abstract class TextureRegion {

	protected TexturePage	page;

	protected int			x;

	protected int			y;

	protected int			width;

	protected int			height;

	/** Texture-coordinate buffer; null for regions that draw through other regions. */
	protected final Shader	shader;

	protected TextureRegion(TexturePage page, int x, int y, int width, int height) {
		this.page = page;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		// Runs during construction, before any subclass field is set, so overrides must not read
		// their own fields.
		this.shader = createShader();
		// prepare is overridable and also runs here; TiledRegion returns early at this point.
		prepare();
	}

	public final TexturePage getPage() {
		return page;
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	/**
	 * Creates the texture-coordinate buffer, or returns null.
	 */
	protected abstract Shader createShader();

	/**
	 * Recomputes the texture coordinates after x, y, width or height changed.
	 */
	protected void prepare() {
		// Regions without a coordinate buffer have nothing to update.
		if (shader instanceof RegionBuffer) {
			((RegionBuffer) shader).update(x, y, width, height, page.getWidth(), page.getHeight());
		}
	}

	/**
	 * Binds the page's texture and this region's texture coordinates.
	 */
	public void onDraw(GL10 gl) {
		// The page's texture is bound even when there is no coordinate buffer.
		page.bind(gl);
		if (shader instanceof BufferObject) {
			BufferObject coords = (BufferObject) shader;
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			// GL11 reads coordinates from the bound buffer object at offset 0; plain GL10 reads
			// them from client memory.
			if (gl instanceof GL11) {
				coords.bind((GL11) gl);
				((GL11) gl).glTexCoordPointer(2, GL10.GL_FLOAT, 0, 0);
			} else {
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, coords.getVertexBuffer().bytes);
			}
		}
	}

	/**
	 * Releases the region's GPU buffer; safe when it was never loaded.
	 */
	public void release() {
		if (shader instanceof BufferObject) {
			// Only the coordinate buffer is freed; the page's texture is not touched.
			BufferManager.getInstance().release((BufferObject) shader);
		}
	}
}

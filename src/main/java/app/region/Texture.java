/*
 * Single-frame region whose setters store the new geometry and call prepare, which rewrites its
 * RegionBuffer texture coordinates from the page size.
 */
package app.region;

import app.page.TexturePage;
import app.shader.Shader;

/**
 * A single rectangle on a page.
 */
public class Texture extends TextureRegion {

	public Texture(TexturePage page, int x, int y, int width, int height) {
		super(page, x, y, width, height);
	}

	public final void setWidth(int width) {
		this.width = width;
		prepare();
	}

	public final void setHeight(int height) {
		this.height = height;
		prepare();
	}

	/**
	 * TexturePage.build calls this to move a pending region, created at 0, 0, to its packed spot.
	 */
	public final void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
		prepare();
	}

	/** The same as {@link #release()}. */
	public final void dispose() {
		release();
	}

	@Override
	protected Shader createShader() {
		return new RegionBuffer();
	}

	@Override
	public Texture clone() {
		return new Texture(page, x, y, width, height);
	}
}

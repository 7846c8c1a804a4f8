package app.render;

import texture.TextureManager;

/**
 * Gives access to the texture manager that uploads and deletes textures on the GL thread.
 */
public interface Renderer {
	/**
	 * Callers use this to queue texture uploads and deletions for the GL thread.
	 */
	TextureManager getTextureManager();
}

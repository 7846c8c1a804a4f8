package app.physics;

import app.mesh.Font;

import primitive.Quad;

/**
 * A plain coloured rectangle the flying pieces bounce off.
 */
public final class Wall extends Quad {

	public Wall(float x, float y, float width, float height, Font buffer) {
		// Only forwards to Quad; buffer is handed on unchanged.
		super(x, y, width, height, buffer);
	}
}

/*
 * Draws a plain rectangle as a four-vertex triangle strip with texturing off; the Font buffer only
 * decides whether anything is drawn.
 */
package primitive;

import javax.microedition.khronos.opengles.GL10;

import app.camera.RenderState;
import app.mesh.Font;
import node.Node;

/**
 * An untextured rectangle of w by h in its colour and alpha.
 */
public class Quad extends Node
{
	private final Font buffer;

	public Quad(float x, float y, float width, float height, Font buffer)
	{
		super(x, y);
		this.width = width;
		this.height = height;
		this.buffer = buffer;
		// Scaling and rotation pivot on the middle, so a 40 by 20 quad turns about (20, 10).
		this.setScaleCenter(width * 0.5f, height * 0.5f);
		this.setRotationCenter(width * 0.5f, height * 0.5f);
	}

	@Override
	protected void bindBuffers(GL10 gl)
	{
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	@Override
	protected void drawVertices(GL10 gl, RenderState state)
	{
		// A null buffer leaves the quad invisible.
		if (this.buffer != null)
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}

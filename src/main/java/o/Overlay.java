package o;

import javax.microedition.khronos.opengles.GL10;

import app.camera.RenderState;
import node.Node;

/**
 * A scene backdrop: the wrapped entity, updated and drawn behind all layers.
 */
public class Overlay
{
	private final Node entity;

	public Overlay(Node entity)
	{
		// The entity's own draw decides visibility and culling.
		this.entity = entity;
	}

	public void update(float dt)
	{
		this.entity.update(dt);
	}

	public void draw(GL10 gl, RenderState state)
	{
		this.entity.draw(gl, state);
	}
}

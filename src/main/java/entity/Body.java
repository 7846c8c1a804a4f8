package entity;

import javax.microedition.khronos.opengles.GL10;

import app.camera.RenderState;
import app.mesh.Font;
import app.region.TextureRegion;
import sprite.Button;

/**
 * An animated sprite that can be pushed: push sets its velocity, which update integrates.
 */
public class Body extends Button
{
	public Body(float x, float y, TextureRegion region, Font buffer)
	{
		super(x, y, region, buffer);
	}

	/** Sets the velocity; pieces override it with their own damping. */
	public void push(float x, float y)
	{
		// No damping here; only the velocity is set, and update moves the body.
		this.setVelocity(x, y);
	}

	/** The managed draw without the visibility check, for owners that draw bodies by hand. */
	@Override
	public void drawContent(GL10 gl, RenderState state)
	{
		// Delegates unchanged to Button.drawContent.
		super.drawContent(gl, state);
	}
}

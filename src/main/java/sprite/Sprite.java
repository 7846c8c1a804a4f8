package sprite;

import javax.microedition.khronos.opengles.GL10;

import app.camera.RenderState;
import app.mesh.Font;
import app.region.TextureRegion;
import app.region.TiledRegion;
import node.Node;

/**
 * A textured quad of its region's size (one frame of a tiled region), with a velocity and an
 * acceleration integrated each update.
 */
public class Sprite extends Node implements game.scene.UpdatableDrawable
{
	protected final TextureRegion region;
	private final Font buffer;

	protected float vx;
	protected float vy;
	protected float ax;
	protected float ay;

	private int cooldown;
	private int frame;

	public Sprite(float x, float y, TextureRegion region)
	{
		this(x, y, region, null);
	}

	public Sprite(float x, float y, TextureRegion region, Font buffer)
	{
		super(x, y);
		this.region = region;
		this.buffer = buffer;
		// A null region gives a 0x0 sprite; a tiled region gives the size of one frame, not of the
		// whole sheet.
		this.width = regionWidth(region);
		this.height = regionHeight(region);
		// Scale and rotation pivot about the quad's centre, e.g. a 64x32 frame turns about (32,
		// 16).
		this.setScaleCenter(this.width * 0.5f, this.height * 0.5f);
		this.setRotationCenter(this.width * 0.5f, this.height * 0.5f);
	}

	private static float regionWidth(TextureRegion region)
	{
		if (region == null)
			return 0;
		if (region instanceof TiledRegion)
			return ((TiledRegion) region).getFrameWidth();
		return region.getWidth();
	}

	private static float regionHeight(TextureRegion region)
	{
		if (region == null)
			return 0;
		if (region instanceof TiledRegion)
			return ((TiledRegion) region).getFrameHeight();
		return region.getHeight();
	}

	/** The region this sprite shows. */
	@SuppressWarnings("unchecked")
	public final <T extends TextureRegion> T getTexture()
	{
		// The caller picks T; if it does not match the region's real class, the cast fails where
		// the result is used, not here.
		return (T) this.region;
	}

	/** The vertex buffer, or null when the sprite uses shared buffers. */
	public final Font getBuffer()
	{
		return this.buffer;
	}

	@Override
	public float getTextureWidth()
	{
		return regionWidth(this.region);
	}

	@Override
	public float getTextureHeight()
	{
		return regionHeight(this.region);
	}

	/** A counter the owner sets and counts down; the sprite only stores it. */
	public final int getCooldown()
	{
		return this.cooldown;
	}

	public final void setCooldown(int cooldown)
	{
		this.cooldown = cooldown;
	}

	/** Shows frame of a tiled region; a single region has only frame 0. */
	public void setFrame(int frame)
	{
		this.frame = frame;
	}

	public final int getFrame()
	{
		return this.frame;
	}

	// ---------------------------------------------------------------- velocity

	public final void setVelocity(float vx, float vy)
	{
		this.vx = vx;
		this.vy = vy;
	}

	public final void setVelocityX(float vx)
	{
		this.vx = vx;
	}

	public final void setVelocityY(float vy)
	{
		this.vy = vy;
	}

	public final float getVelocityX()
	{
		return this.vx;
	}

	public final float getVelocityY()
	{
		return this.vy;
	}

	public final void setAcceleration(float ax, float ay)
	{
		this.ax = ax;
		this.ay = ay;
	}

	/** The distance a label rises by per unit: its own height. */
	public final float getDropSpeed()
	{
		return this.getHeight();
	}

	@Override
	public void reset()
	{
		super.reset();
		// Clears motion as well, so a reset sprite stays where it is until given a new velocity.
		this.vx = this.vy = this.ax = this.ay = 0;
	}

	/** Modifiers, then velocity and acceleration. */
	@Override
	protected void onUpdate(float dt)
	{
		super.onUpdate(dt);
		// Velocity takes this frame's acceleration before it moves the sprite, e.g. ax 10, dt 0.1:
		// vx gains 1, then x gains the new vx times 0.1.
		if (this.ax != 0 || this.ay != 0)
		{
			this.vx += this.ax * dt;
			this.vy += this.ay * dt;
		}
		if (this.vx != 0 || this.vy != 0)
		{
			this.x += this.vx * dt;
			this.y += this.vy * dt;
		}
	}

	// ---------------------------------------------------------------- drawing

	@Override
	protected void bindBuffers(GL10 gl)
	{
		if (this.region != null)
		{
			// The tiled region holds one current tile, so the sprite sets its own frame on it just
			// before it draws.
			if (this.region instanceof TiledRegion)
				((TiledRegion) this.region).setTileIndex(this.frame);
			gl.glEnable(GL10.GL_TEXTURE_2D);
			this.region.onDraw(gl);
		}
	}

	@Override
	protected void drawVertices(GL10 gl, RenderState state)
	{
		// With no region nothing is bound and nothing drawn; the 4 vertices form the quad as a
		// strip.
		if (this.region != null)
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}

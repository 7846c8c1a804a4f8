package sprite;

import app.mesh.Font;
import app.region.TextureRegion;
import app.region.TiledRegion;

/**
 * A sprite showing one frame of a tiled region, with frame animation.
 */
public class Button extends Sprite
{
	private long frameMs;
	private int loopsLeft;
	private boolean looping;
	private boolean animating;
	private float frameTime;
	private Listener animationListener;

	public Button(float x, float y, TextureRegion region)
	{
		super(x, y, region);
	}

	public Button(float x, float y, TextureRegion region, Font buffer)
	{
		super(x, y, region, buffer);
	}

	/** The tiled region (a plain region has one frame). */
	public final TiledRegion getRegion()
	{
		return (TiledRegion) this.region;
	}

	public final int getFrameCount()
	{
		if (this.region instanceof TiledRegion)
			return ((TiledRegion) this.region).getFrameCount();
		return 1;
	}

	public void setState(int frame)
	{
		this.setFrame(frame);
	}

	public final void setTileIndex(int frame)
	{
		this.setFrame(frame);
	}

	public final int getState()
	{
		return this.getFrame();
	}

	/** Side of the frame: the larger of width and height. */
	public float getSize()
	{
		// For example, a 32 by 48 frame gives 48.
		return Math.max(this.width, this.height);
	}

	/** Inset of the picture within its frame; the frames have none. */
	public final float getMargin()
	{
		return 0;
	}

	/**
	 * Plays every frame once per loop, frameMs each, loops more times after the first (0 plays
	 * once), then calls listener.onEvent.
	 */
	public final void animate(long frameMs, int loops, Listener listener)
	{
		this.startAnimation(frameMs, false, loops, listener);
	}

	/** Loops the frames forever, frameMs each. */
	public final void animate(long frameMs)
	{
		this.startAnimation(frameMs, true, 0, null);
	}

	public final void setFrameDuration(long frameMs)
	{
		this.animate(frameMs);
	}

	private void startAnimation(long frameMs, boolean looping, int loops, Listener listener)
	{
		// At least 1 ms, so the catch-up loop in onUpdate always ends; zero or a negative value
		// would never let it finish.
		this.frameMs = Math.max(1, frameMs);
		this.looping = looping;
		this.loopsLeft = loops;
		this.animationListener = listener;
		this.frameTime = 0;
		this.animating = true;
		// Restarts at frame 0 with no leftover time, so a new call never continues the previous
		// animation.
		this.setFrame(0);
	}

	@Override
	protected void onUpdate(float dt)
	{
		super.onUpdate(dt);
		if (!this.animating)
			return;
		// dt is in seconds and frame durations are in ms; 0.016 s adds 16 ms.
		this.frameTime += dt * 1000f;
		// A loop, not an if, because one long frame can pass several frames: 250 ms at 100 ms each
		// advances two and keeps 50.
		while (this.animating && this.frameTime >= this.frameMs)
		{
			this.frameTime -= this.frameMs;
			int next = this.getFrame() + 1;
			if (next < this.getFrameCount())
			{
				this.setFrame(next);
			}
			else if (this.looping || this.loopsLeft > 0)
			{
				// Looping forever never counts down. With loops 2 the frames play three times in
				// all.
				if (!this.looping)
					this.loopsLeft--;
				this.setFrame(0);
			}
			else
			{
				this.animating = false;
				// Cleared before the call, so a listener that starts a new animation keeps the
				// listener it set.
				Listener listener = this.animationListener;
				this.animationListener = null;
				if (listener != null)
					listener.onEvent(null);
			}
		}
	}

}

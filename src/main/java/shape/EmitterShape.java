package shape;

import java.util.Random;

/**
 * An area particles are emitted from, placed by its centre or corner.
 */
public abstract class EmitterShape
{
	protected float x;
	protected float y;

	protected EmitterShape(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	/**
	 * Moves the reference point. For RectShape this is the top-left corner, not the centre.
	 */
	public final void setCenter(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	/** A new random point of the area. */
	public abstract float[] nextPoint(Random random);
}

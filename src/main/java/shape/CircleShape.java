/*
 * Emits every particle from the shape's x, y; the random source goes unused.
 */
package shape;

import java.util.Random;

/**
 * Emits from one point.
 */
public class CircleShape extends EmitterShape
{
	public CircleShape(float x, float y)
	{
		super(x, y);
	}

	@Override
	public float[] nextPoint(Random random)
	{
		return new float[] { this.x, this.y };
	}
}

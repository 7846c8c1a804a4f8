package shape;

import java.util.Random;

/**
 * Emits on a circle of the given radius about its centre.
 */
public class RingShape extends EmitterShape
{
	private final float radius;

	public RingShape(float x, float y, float radius)
	{
		super(x, y);
		this.radius = radius;
	}

	@Override
	public float[] nextPoint(Random random)
	{
		// Points lie on the circle only, never inside it. For example, radius 5 about (0, 0) at
		// angle 0 gives (5, 0).
		double angle = random.nextDouble() * Math.PI * 2;
		return new float[] { this.x + (float) Math.cos(angle) * this.radius, this.y + (float) Math.sin(angle) * this.radius };
	}
}

package shape;

import java.util.Random;

/**
 * Emits anywhere inside a rectangle (x, y is its top-left corner).
 */
public class RectShape extends EmitterShape
{
	private final float width;
	private final float height;

	public RectShape(float x, float y, float width, float height)
	{
		super(x, y);
		this.width = width;
		this.height = height;
	}

	@Override
	public float[] nextPoint(Random random)
	{
		// Each axis is uniform in [0, size) from the corner. For example, (10, 10) with 100 by 50
		// gives x 10..110 and y 10..60.
		return new float[] { this.x + random.nextFloat() * this.width, this.y + random.nextFloat() * this.height };
	}
}

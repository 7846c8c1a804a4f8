package geometry;

/**
 * An axis-aligned box given by its edges.
 */
public final class HitBox
{
	public float minX;
	public float minY;
	public float maxX;
	public float maxY;

	public HitBox()
	{
	}

	public HitBox(float minX, float minY, float maxX, float maxY)
	{
		this.set(minX, minY, maxX, maxY);
	}

	public final void set(float minX, float minY, float maxX, float maxY)
	{
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
	}
}

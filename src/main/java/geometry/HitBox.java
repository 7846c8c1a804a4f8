package geometry;

/**
 * An axis-aligned box given by its edges.
 */
public final class HitBox
{
	public final float minX;
	public final float minY;
	public final float maxX;
	public final float maxY;

	/**
	 * Edges are stored as given; minX is not checked against maxX, nor minY against maxY.
	 */
	public HitBox(float minX, float minY, float maxX, float maxY)
	{
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
	}
}

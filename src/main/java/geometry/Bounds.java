package geometry;

/**
 * An axis-aligned rectangle: position and size.
 */
public final class Bounds
{
	public final int x;
	public final int y;
	public final int width;
	public final int height;

	public Bounds(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public final int getX()
	{
		return this.x;
	}

	public final int getY()
	{
		return this.y;
	}

	public final int getWidth()
	{
		return this.width;
	}

	public final int getHeight()
	{
		return this.height;
	}

	/** Whether the rectangle overlaps the box. */
	public final boolean intersects(HitBox box)
	{
		return box.maxX >= this.x && box.minX < this.x + this.width
				&& box.maxY >= this.y && box.minY < this.y + this.height;
	}

	public final boolean contains(float px, float py)
	{
		return px >= this.x && px < this.x + this.width && py >= this.y && py < this.y + this.height;
	}
}

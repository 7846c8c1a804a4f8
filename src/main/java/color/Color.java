package color;

/**
 * An RGBA colour value (components 0..1), e.g. a scene background.
 */
public final class Color
{
	public final float red;
	public final float green;
	public final float blue;
	public final float alpha;

	public Color(float red, float green, float blue)
	{
		// A colour given without alpha is fully opaque, alpha 1.
		this(red, green, blue, 1.0f);
	}

	public Color(float red, float green, float blue, float alpha)
	{
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}
}

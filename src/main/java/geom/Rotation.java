package geom;

/**
 * Rotates points in place about a centre, in degrees.
 */
public final class Rotation
{
	private Rotation()
	{
	}

	/** Rotates p by deg degrees about (cx, cy). */
	public static void turn(float[] p, float deg, float cx, float cy)
	{
		// dx and dy are taken before p is written, so p[1] is computed from the old p[0], not the
		// new one.
		double rad = Math.toRadians(deg);
		float cos = (float) Math.cos(rad);
		float sin = (float) Math.sin(rad);
		float dx = p[0] - cx;
		float dy = p[1] - cy;
		// Counter-clockwise in a y-up frame: (1, 0) turned 90 about the origin gives about (0, 1),
		// with float rounding.
		p[0] = cx + dx * cos - dy * sin;
		p[1] = cy + dx * sin + dy * cos;
	}

	/** The inverse of turn: rotates p by -deg degrees about (cx, cy). */
	public static void untwist(float[] p, float deg, float cx, float cy)
	{
		turn(p, -deg, cx, cy);
	}
}

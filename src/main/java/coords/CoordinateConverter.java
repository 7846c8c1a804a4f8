package coords;

import geom.Rotation;
import node.Node;

/**
 * Converts scene points into a node's unrotated, unscaled frame.
 */
public final class CoordinateConverter
{
	private CoordinateConverter()
	{
	}

	/**
	 * Returns a new point: (x, y) with the node's rotation and scale undone about their centres.
	 * The result is still offset by the node's position, which the caller subtracts.
	 */
	public static float[] convert(Node node, float x, float y)
	{
		float originX = node.getX() + node.getTranslationX();
		float originY = node.getY() + node.getTranslationY();
		float[] p = new float[] { x - originX, y - originY };
		// Rotation is undone first, then scale; swapping the two changes the result when their
		// centres differ.
		if (node.getRotation() != 0)
			Rotation.untwist(p, node.getRotation(), node.getRotationCenterX(), node.getRotationCenterY());
		float sx = node.getScaleX();
		float sy = node.getScaleY();
		// A zero scale cannot be inverted, so that axis is left unscaled.
		if (sx != 0)
			p[0] = node.getScaleCenterX() + (p[0] - node.getScaleCenterX()) / sx;
		if (sy != 0)
			p[1] = node.getScaleCenterY() + (p[1] - node.getScaleCenterY()) / sy;
		// Only the position is added back, not the translation.
		p[0] += node.getX();
		p[1] += node.getY();
		return p;
	}
}

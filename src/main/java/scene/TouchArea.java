package scene;

import input.TouchEvent;

/**
 * A touchable region registered with a scene or layer.
 */
public interface TouchArea
{
	/** Whether the scene point (x, y) lies inside the area. */
	boolean contains(float x, float y);

	/** The scene point in the area's local coordinates. */
	float[] toLocal(float x, float y);

	/** Handles a touch at local coordinates; true consumes it. */
	boolean onTouch(TouchEvent event, float localX, float localY);
}

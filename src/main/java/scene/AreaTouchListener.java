package scene;

import input.TouchEvent;

/**
 * Receives the touches of a scene's areas instead of the areas themselves.
 */
public interface AreaTouchListener
{
	/**
	 * Returning true consumes the touch. localX and localY are relative to the area.
	 */
	boolean onTouch(TouchEvent event, TouchArea area, float localX, float localY);
}

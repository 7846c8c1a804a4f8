package scene;

import input.TouchEvent;

/**
 * Receives the touches no area of the scene consumed. Implementors override one of the three
 * names; the scene calls onTouchEvent, which reaches onTouch, then onSceneTouch.
 */
public interface TouchListener
{
	/**
	 * Override just one of the three; the defaults chain to the later ones, and the last returns
	 * false.
	 */
	default boolean onTouchEvent(Scene scene, TouchEvent event)
	{
		return this.onTouch(scene, event);
	}

	default boolean onTouch(Scene scene, TouchEvent event)
	{
		return this.onSceneTouch(scene, event);
	}

	default boolean onSceneTouch(Scene scene, TouchEvent event)
	{
		return false;
	}
}

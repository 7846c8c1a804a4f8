package menuitem;

import scene.TouchArea;

/**
 * An item of a menu scene: a touch area the menu lays out and resets.
 */
public interface MenuItem extends TouchArea {

	float getWidth();

	float getHeight();

	/**
	 * Called by MenuLayout with the item's corner, left edge first.
	 */
	void setPosition(float x, float y);

	/** Back to the unpressed state. */
	void reset();
}

package scene3;

import java.util.ArrayList;

import event.Event;

import game.scene.UpdatableDrawable;

/**
 Represents an object that can contain sprite-like children.
 */
public interface SpriteContainer extends UpdatableDrawable
{
	void addEffect(Event effect);
	void addChild(UpdatableDrawable object);
	/**
	 * SpriteGroup returns its live list here, so edits to it reach the container.
	 */
	ArrayList getEffects();
	boolean removeChild(UpdatableDrawable object);
}

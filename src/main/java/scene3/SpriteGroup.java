package scene3;

import java.util.ArrayList;

import event.Event;

import game.scene.SceneNode;

public abstract class SpriteGroup extends SceneNode implements SpriteContainer
{
	private final ArrayList effects = new ArrayList();

	/**
	 * 添加效果
	 * 
	 * @param effect
	 *            The effect to add.
	 */
	@Override
	public final void addEffect(Event effect)
	{
		this.effects.add(effect);
	}

	/**
	 * The list of added effects.
	 * 
	 * @return The effect list.
	 */
	@Override
	public final ArrayList getEffects()
	{
		// Returns the live list, not a copy, so changes made by callers alter this group's
		// effects.
		return this.effects;
	}
}

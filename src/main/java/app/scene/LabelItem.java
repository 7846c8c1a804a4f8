package app.scene;

import app.font.TextLabel;
import app.pool.PoolItem;

/**
 * A pooled score label: hide takes it off the screen and back to its pool.
 */
public class LabelItem extends PoolItem
{
	private final TextLabel label;

	public LabelItem(TextLabel label)
	{
		this.label = label;
	}

	public final TextLabel getLabel()
	{
		return this.label;
	}

	@Override
	public Object getItem()
	{
		return this.label;
	}

	public final void hide()
	{
		this.label.setVisible(false);
		this.label.clearActions();
		// Hidden and stripped of actions first, so the next user gets a hidden label with nothing
		// pending.
		this.recycle();
	}
}

/*
 * Raw ArrayList of Updatable items; update and dispose forward to every element from last to
 * first, casting each one to Updatable.
 */
package app.core;

import java.util.ArrayList;

public final class UpdateList extends ArrayList implements Updatable
{
	@Override
	public final void update(float delta)
	{
		for (int i = this.size() - 1; i >= 0; --i)
		{
			((Updatable) this.get(i)).update(delta);
		}
	}

	@Override
	public final void dispose()
	{
		for (int i = this.size() - 1; i >= 0; --i)
		{
			((Updatable) this.get(i)).dispose();
		}
	}
}

/*
 * Listener whose onAction does nothing. PlayButtonListener passes it to the star-frame
 * ActionChain.
 */
package screens;

import app.action.ActionListener;
import event.Event;

final class NoOpListener implements ActionListener
{
	private GameplayScreen screen;

	NoOpListener(GameplayScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void onAction(Event event, Object arg)
	{
		/* do nothing */
	}
}

package screens;

import effect.ActionListener;
import events.Event;

/**
 * Listener that deliberately does nothing.
 */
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

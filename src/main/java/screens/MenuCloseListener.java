/*
 * Runs after the closing delay on the last page of a StarButton tap. It hides the level-select
 * screen, then calls the context's onPause.
 */
package screens;

import app.action.ActionListener;
import event.Event;

final class MenuCloseListener implements ActionListener
{
	private StarButton starButton;

	MenuCloseListener(StarButton starButton)
	{
		this.starButton = starButton;
	}

	@Override
	public final void onAction(Event event, Object arg)
	{
		/* close overlay */
		starButton.screen.hide();

		/* return to stop state */
		starButton.screen.context.onPause();
	}
}

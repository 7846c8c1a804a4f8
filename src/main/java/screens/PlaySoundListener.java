/*
 * Listener that StarAnimTask attaches to each earned star's shake chain. It plays sound index 3
 * and ignores the event and its task.
 */
package screens;

import app.assets.Sounds;
import app.action.ActionListener;
import event.Event;

final class PlaySoundListener implements ActionListener
{
	private StarAnimTask task;

	PlaySoundListener(StarAnimTask task)
	{
		this.task = task;
	}

	@Override
	public final void onAction(Event event, Object arg)
	{
		/* play sound */
		Sounds.instance.playSound(3);
	}
}

package screens;

import app.assets.Sounds;

/**
 * Switches sound effects and shows the new state on the toggle.
 */
final class SoundToggleTask implements Runnable
{
	private MenuScreen screen;

	SoundToggleTask(MenuScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void run()
	{
		// Toggles first and then reads the state back, so the frame shows the new state, not the
		// old one.
		Sounds.instance.toggle();

		/* frame 0 while on, as onShow sets it */
		screen.soundToggle.setFrame(Sounds.instance.isSoundOn() ? 0 : 1);
	}
}

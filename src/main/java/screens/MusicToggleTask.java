package screens;

import app.assets.Sounds;

/**
 * Switches music and shows the new state on the toggle.
 */
final class MusicToggleTask implements Runnable
{
	private MenuScreen screen;

	MusicToggleTask(MenuScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void run()
	{
		// Toggles first and then reads the state back, so the frame shows the new state, not the
		// old one.
		Sounds.instance.toggleMusic();

		/* frame 0 while on, as onShow sets it */
		screen.musicToggle.setFrame(Sounds.instance.isMusicOn() ? 0 : 1);
	}
}

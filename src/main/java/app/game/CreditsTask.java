package app.game;

import app.assets.Sounds;

/**
 * Music button: switches music and shows the new state on the button.
 */
final class CreditsTask implements Runnable {

	private MainMenuScene frame;

	CreditsTask(final MainMenuScene frame) {
		this.frame = frame;
	}

	@Override
	public final void run() {
		// Toggled first, so the frame set next shows the new state.
		Sounds.instance.toggleMusic();
		// Frame 0 while music is on, 1 while it is off, as onEnterScene sets it.
		frame.musicToggle.setFrame(!Sounds.instance.isMuted() ? 0 : 1);
	}
}

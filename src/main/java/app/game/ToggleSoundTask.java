/*
 * Flips sound on or off, then shows toggle frame 0 when sound ends up on and frame 1 when it ends
 * up off.
 */
package app.game;

import app.assets.Sounds;

final class ToggleSoundTask implements Runnable {

	private MainMenuScene frame;
	
	ToggleSoundTask(final MainMenuScene frame) {
		this.frame = frame;
	}
	
	@Override
	public final void run() {
		Sounds.instance.toggle();
        frame.soundToggle.setFrame(Sounds.instance.isSoundOn() ? 0 : 1);
	}
}

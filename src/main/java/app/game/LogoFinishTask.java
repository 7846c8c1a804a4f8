package app.game;

import com.valberia.icebreaker.GameApp;

import app.assets.Assets;
import app.assets.Sounds;

/**
 * Runs once the logo is on screen: loads the textures, sounds and fonts and the saved settings,
 * starts the update check, shows the main menu and frees the logo screen.
 */
final class LogoFinishTask implements Runnable {

	private final LogoScreen screen;

	LogoFinishTask(final LogoScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		// Textures first: the fonts of the sound catalog are cut from their regions.
		Assets.INSTANCE.load(screen.context, screen.engine.getTextureManager(), "texes/");
		Sounds.INSTANCE.load(screen.engine, screen.context);
		// Read before the menu is shown, whose toggles show the sound switches.
		GameApp.instance.loadPreferences();

		final MainMenuScene menu = screen.mainMenu;
		menu.load();
		menu.prepare();
		menu.resume();
		// The callback fills the menu's suggestion cards, so it starts once they exist.
		menu.updateManager.checkUpdate(new Task());

		// Comes last, after the menu is showing; the screen's context, engine and menu are all
		// read above.
		screen.unload();
	}
}

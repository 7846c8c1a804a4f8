package app.game;

import scene.Scene;

/**
 * Scene of the main menu; unlike GameLayer it draws no extra sprites.
 */
final class MenuLayer extends Scene {
	private MainMenuScene mainmenuscene;

	MenuLayer(MainMenuScene scene, int layerCount) {
		super(layerCount);
		mainmenuscene = scene;
	}
}

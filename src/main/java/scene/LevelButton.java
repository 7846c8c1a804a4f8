/*
 * Renders a button from texture 100 that opens a given screen through the main menu's screen
 * manager.
 */
package scene;

import android.view.MotionEvent;

import input.TouchEvent;
import entity.Entity;
import app.assets.Assets;
import scene2.Screen;
import app.game.MainMenuScene;

public final class LevelButton extends Entity {
	private final Screen screen;

	public LevelButton(Screen screen) {
		// The buffer passed to the Entity is sized to texture 100's width and height.
		super(.0f, .0f, Assets.instance
				.getTexture(100), Assets.instance
				.getBuffer(Assets.instance
						.getTexture(100)
						.getWidth(), Assets.instance
						.getTexture(100)
						.getHeight()));
		this.screen = screen;
	}

	@Override
	public final boolean onTouch(TouchEvent touchEvent, float localX, float localY) {
		// ignored while a screen change is running
		if ((touchEvent.getAction() == MotionEvent.ACTION_DOWN)
				&& (!MainMenuScene.instance.getScreenManager().isBusy())) {
			MainMenuScene.instance.getScreenManager().show(screen);
		}
		return true;
	}
}

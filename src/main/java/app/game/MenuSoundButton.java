package app.game;

import app.region.Texture;
import app.assets.Sounds;
import app.update.SuggestionScene;

final class MenuSoundButton extends SuggestionScene {
	private MainMenuScene mainmenuscene;

	MenuSoundButton(MainMenuScene scene, Texture texture) {
		super(texture);
		mainmenuscene = scene;
	}

	@Override
	public final void onSelectionChanged() {
		Sounds.instance.playSound(2);
	}
}

/*
 * Suggestion card on the level map and the main menu; it plays sound effect 2 whenever its
 * selection changes.
 */
package app.game;

import app.update.SuggestionScene;
import app.region.Texture;
import app.assets.Sounds;

final class SoundButton extends SuggestionScene {
    private LevelMapScene levelmapscene;

    SoundButton(LevelMapScene scene, Texture texture) {
        super(texture);
        levelmapscene = scene;
    }

    @Override
    public final void onSelectionChanged() {
        Sounds.instance.playSound(2);
    }
}

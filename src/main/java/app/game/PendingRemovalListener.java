/*
 * Lets a sprite's timed action take it out of the level map scene's sprite list; the removal takes
 * effect after GameLayer's next update loop.
 */
package app.game;

import sprite.Sprite;
import app.action.ActionListener;
import event.Event;

// Adds a sprite to spritesToRemove once its action finishes.
final class PendingRemovalListener implements ActionListener {
    private final Sprite sprite;
    private LevelMapScene levelmapscene;

    PendingRemovalListener(LevelMapScene scene, Sprite sprite) {
        levelmapscene = scene;
        this.sprite = sprite;
    }

    @Override
    public final void onFinished(Event event, Object item) {
        levelmapscene.spritesToRemove.add(sprite);
    }
}

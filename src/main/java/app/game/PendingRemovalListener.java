package app.game;

import sprite.Sprite;
import app.action.ActionListener;
import event.Event;

// Adds a sprite to spritesToRemove once its action finishes.
final class PendingRemovalListener implements ActionListener {
    private final Sprite sprite;
    private LevelMapScene levelmapscene;

    PendingRemovalListener(LevelMapScene scene, Sprite s) {
        levelmapscene = scene;
        sprite = s;
    }

    @Override
    public final void onFinished(Event event, Object obj) {
        levelmapscene.spritesToRemove.add(sprite);
    }
}

package app.game;

import am.Sprite;
import i.ActionListener;
import q.Event;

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

/*
 * Back button of the level map. A touch on it first ends any drag in progress, snapping the map
 * back if it moved. Normal button handling then runs the given task.
 */
package app.game;

import app.region.Texture;
import input.TouchEvent;
import scene.AnimatedPanel;

final class PlayButton extends AnimatedPanel {
    private LevelMapScene levelmapscene;

    PlayButton(LevelMapScene scene, float x, float y, Texture texture, int textureIndex, boolean animated, Runnable runnable) {
        super(0.0F, 0.0F, texture, 0, false, runnable);
        levelmapscene = scene;
    }

    @Override
    public final boolean onTouch(TouchEvent touchevent, float x, float y) {
        levelmapscene.endDrag();
        return super.onTouch(touchevent, x, y);
    }
}

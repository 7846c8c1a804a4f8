package app.game;

import app.region.Texture;
import input.TouchEvent;
import scene.AnimatedPanel;

final class PlayButton extends AnimatedPanel {
    private LevelMapScene levelmapscene;

    PlayButton(LevelMapScene scene, float f, float f1, Texture texture, int i, boolean flag, Runnable runnable) {
        super(0.0F, 0.0F, texture, 0, false, runnable);
        levelmapscene = scene;
    }

    @Override
    public final boolean onTouch(TouchEvent touchevent, float f, float f1) {
        levelmapscene.endDrag();
        return super.onTouch(touchevent, f, f1);
    }
}

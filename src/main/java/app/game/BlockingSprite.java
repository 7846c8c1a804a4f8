package app.game;

import app.region.Texture;
import input.TouchEvent;
import entity.Entity;

final class BlockingSprite extends Entity {
    private LevelMapScene levelmapscene;

    BlockingSprite(LevelMapScene scene, float f, float f1, Texture texture) {
        super(0.0F, 0.0F, texture);
        levelmapscene = scene;
    }

    @Override
    public final boolean onTouch(TouchEvent touchevent, float f, float f1) {
        return true;
    }
}

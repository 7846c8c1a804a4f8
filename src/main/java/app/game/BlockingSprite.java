/*
 * A sprite that takes every touch it receives, so touches on it never reach entities drawn beneath
 * it.
 */
package app.game;

import app.region.Texture;
import input.TouchEvent;
import entity.Entity;

final class BlockingSprite extends Entity {
    private LevelMapScene levelmapscene;

    BlockingSprite(LevelMapScene scene, float x, float y, Texture texture) {
        super(0.0F, 0.0F, texture);
        levelmapscene = scene;
    }

    @Override
    public final boolean onTouch(TouchEvent touchevent, float x, float y) {
        // Returning true marks the touch handled whatever its action or position.
        return true;
    }
}

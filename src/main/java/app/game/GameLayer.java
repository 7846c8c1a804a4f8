/*
 * A three-layer scene that also draws and updates the level map scene's layerSprites list after
 * its own layers. Sprites are queued in spritesToAdd and spritesToRemove and are only applied to
 * that list once the update loop over it has finished.
 */
package app.game;

import scene.Scene;
import app.camera.RenderState;
import game.scene.UpdatableDrawable;

import javax.microedition.khronos.opengles.GL10;

final class GameLayer extends Scene {
    private LevelMapScene levelmapscene;

    GameLayer(LevelMapScene scene, int layerCount) {
        super(3);
        levelmapscene = scene;
    }

    @Override
    protected final void onDraw(GL10 gl10, RenderState renderstate) {
        super.onDraw(gl10, renderstate);
        // Each entry is cast to UpdatableDrawable, so only such objects may be put into
        // layerSprites.
        for (int i = 0; i < levelmapscene.layerSprites.size(); i++)
            ((UpdatableDrawable) levelmapscene.layerSprites.get(i)).draw(gl10, renderstate);

    }

    @Override
    protected final void onUpdate(float dt) {
        super.onUpdate(dt);
        for (int i = 0; i < levelmapscene.layerSprites.size(); i++)
            ((UpdatableDrawable) levelmapscene.layerSprites.get(i)).update(dt);

        // The lists are changed after the loop, never during it. Removals run before additions, so
        // a sprite queued in both lists ends up in layerSprites.
        if (levelmapscene.spritesToRemove.size() > 0) {
            levelmapscene.layerSprites.removeAll(levelmapscene.spritesToRemove);
            levelmapscene.spritesToRemove.clear();
        }
        if (levelmapscene.spritesToAdd.size() > 0) {
            levelmapscene.layerSprites.addAll(levelmapscene.spritesToAdd);
            levelmapscene.spritesToAdd.clear();
        }
    }
}

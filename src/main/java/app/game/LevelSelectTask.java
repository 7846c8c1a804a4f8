/*
 * Finishes a level pick after its cell animation. A level with no coin cost loads at once. A paid
 * level needs the on-screen counter to show at least its cost, and then one DrawBarCallback per
 * coin is scheduled on the background. Otherwise the no-coins sprite pops up, input is unlocked,
 * and nothing loads.
 */
package app.game;

import sprite.Sprite;
import com.valberia.icebreaker.GameApp;
import app.action.Delay;
import app.action.Event;
import app.action.ScaleAround;
import app.action.Sequence;
import level.LevelInfo;
import app.action.Parallel;

import javax.microedition.khronos.opengles.GL10;

final class LevelSelectTask implements Runnable {
    private final int index;
    private LevelClickTask clickTask;

    @Override
    public final void run() {
        final Sprite noCoins;
        final LevelMapScene scene;
        float distance;

        scene = clickTask.owner;
        LevelInfo info;
        info = scene.levelMap.getLevelList().getLevel(index);
        if(info.getCoinCost() > 0) {
            // Compares with the counter on screen, which onEnterScene sets from the wallet and
            // launchBlock lowers.
            if(scene.counter.getValue() >= info.getCoinCost()) {
                int i;
                for(i = 0; i < info.getCoinCost(); i++) {
                    // Callbacks are staggered 0.15 s apart: a cost of 3 schedules i = 0, 1 and 2
                    // at 0, 0.15 and 0.30 s.
                    scene.background.runAction(new Sequence(0.15F * (float) i, new DrawBarCallback(scene, index, i, info)));
                }

            } else {
                // Too few: the no-coins sprite pops up in the centre for 2 seconds and is then queued
                // for removal.
                noCoins = scene.noCoinsSprite;
                // Removed first so that a repeat tap does not put the sprite into layerSprites
                // twice.
                scene.layerSprites.remove(noCoins);
                // Clears earlier actions so that the removal timer from a previous showing cannot
                // take this one away early.
                noCoins.clearActions();
                // Origin at the texture centre so scaling grows from the middle.
                noCoins.setOrigin(noCoins.getTextureWidth() / 2.0F, noCoins.getTextureHeight() / 2.0F);
                noCoins.setBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                noCoins.setScale(GameApp.scale);
                noCoins.setAlpha(1.0F);
                noCoins.setPosition((scene.camera.getWidth() - noCoins.getTextureWidth()) / 2.0F, scene.camera.getHeight() / 2.0F);
                noCoins.runAction(new Parallel(new Event(new Sequence(1.5F), new Delay(0.5F)), new ScaleAround(0.3F, GameApp.scale * 0.2F, GameApp.scale * 1.0F, noCoins.getTextureWidth() / 2.0F, noCoins.getTextureHeight() / 2.0F)));
                noCoins.runAction(new Sequence(2.0F, new PendingRemovalListener(scene, noCoins)));
                scene.spritesToAdd.add(noCoins);
                // Unlocks input here because no level loads on this path.
                scene.inputLocked = false;
            }
        } else {

            scene.loadLevel(index);

        }

    }

    LevelSelectTask(LevelClickTask clickTask, int index) {
        this.clickTask = clickTask;
        this.index = index;
    }
}

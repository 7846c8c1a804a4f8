package app.game;

import sprite.Sprite;
import com.valberia.icebreaker.GameApp;
import app.action.Delay;
import app.action.Event;
import app.action.ScaleAround;
import app.action.Sequence;
import level.LevelInfo;
import app.action.Parallel;

final class LevelSelectTask implements Runnable {
    private final int index;
    private LevelClickTask levelclicktask;

    @Override
    public final void run() {
        final Sprite drawBall;
        final LevelMapScene scene;
        float distance;

        scene = levelclicktask.owner;
        LevelInfo info;
        info = scene.levelMap.getLevelList().getLevel(index);
        // A level with a cost is entered only once enough counter value is available; each unit
        // gets its own bar callback, staggered 0.15 apart.
        if(info.getCoinCost() > 0) {
            if(scene.counter.getValue() >= info.getCoinCost()) {
                int i;
                for(i = 0; i < info.getCoinCost(); i++) {
                    scene.headerSprite.runAction(new Sequence(0.15F * (float) i, new DrawBarCallback(scene, index, i, info)));
                }

            } else {
                // Too few: the ball sprite pops up in the centre for 2 seconds and is then queued
                // for removal.
                drawBall = scene.ballSprite;
                // Removed first so repeated taps do not add the same sprite twice.
                scene.layerSprites.remove(drawBall);
                drawBall.clearActions();
                drawBall.setOrigin(drawBall.getTextureWidth() / 2.0F, drawBall.getTextureHeight() / 2.0F);
                drawBall.setBlendFunc(770, 771);
                drawBall.setScale(GameApp.scale);
                drawBall.setAlpha(1.0F);
                drawBall.setPosition((scene.camera.getWidth() - drawBall.getTextureWidth()) / 2.0F, scene.camera.getHeight() / 2.0F);
                drawBall.runAction(new Parallel(new Event(new Sequence(1.5F), new Delay(0.5F)), new ScaleAround(0.3F, GameApp.scale * 0.2F, GameApp.scale * 1.0F, drawBall.getTextureWidth() / 2.0F, drawBall.getTextureHeight() / 2.0F)));
                drawBall.runAction(new Sequence(2.0F, new PendingRemovalListener(scene, drawBall)));
                scene.spritesToAdd.add(drawBall);
                // Input is unlocked here because no level is loaded on this path.
                scene.inputLocked = false;
            }
        } else {

            scene.loadLevel(index);

        }

    }

    LevelSelectTask(LevelClickTask levelclicktask, int i) {
        this.levelclicktask = levelclicktask;
        index = i;
    }
}

/*
 * Restarts the current level from the already loaded levelData. It repeats LevelLoadTask's steps
 * after the file load: the board starts again and the restart, retry and continue buttons are set
 * from coin costs. The music stops, and the board reset waits for the transition's end.
 */
package app.game;

import com.valberia.icebreaker.GameApp;

import app.assets.Sounds;
import buffer.BufferManager;
import util.Log;

final class RetryTask implements Runnable {
    
    private LevelScreen level;
    
	RetryTask(final LevelScreen level) {
		this.level = level;
	}
	
    @Override
    public final void run() {
        level.board.startLevel(level.levelData, level.levelIndex, level.levelList.getLevel(level.levelIndex - 1));
        level.pauseMenu.setRestartVisible(!level.hasCoinCost());
        level.failedMenu.setRetryVisible(!level.hasCoinCost());
        level.resultMenu.setRestartVisible(!level.hasCoinCost());
        // Since levelIndex is 1-based, getLevel(levelIndex) is the next level; on the last level
        // Continue is hidden.
        level.resultMenu.setContinueVisible(level.levelIndex < level.levelList.size() ? level.levelList.getLevel(level.levelIndex).getCoinCost() <= 0 : false);
        Sounds.instance.stop(0);
        if (level.transition.isActive()) {
            level.transition.setOnDone(new LevelStartTask(level));
        }
        Log.log("[BEFORE GAME] Loaded Texture Count : " + level.engine.getTextureManager().getCount());
        Log.log("[BEFORE GAME] Loaded Buffer Object Count : " + BufferManager.getInstance().getCount());
        com.mobclick.android.MobclickAgent.onEvent(GameApp.instance, "level_start", "level-" + level.levelIndex);
    }
}

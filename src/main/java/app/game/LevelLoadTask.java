/*
 * Loads a level's tile map and starts play on it. The previous map is recycled first, then the new
 * one is read from the level entry's path pattern. Only after a successful load are the level
 * number stored, the board started and the menu buttons set. levelNumber is 1-based, so list entry
 * levelNumber - 1 is read.
 */
package app.game;

import com.valberia.icebreaker.GameApp;

import app.assets.Sounds;
import buffer.BufferManager;
import loader.LoadException;
import level.LevelInfo;
import map.TmxLoader;
import util.Log;

final class LevelLoadTask implements Runnable {

	private LevelScreen level;
	private final int levelNumber;

	LevelLoadTask(final LevelScreen level, final int levelNumber) {
		this.level = level;
		this.levelNumber = levelNumber;
	}

	@Override
	public final void run() {
		// clear the level data first
		if (level.levelData != null) {
			level.levelData.recycle();
			level.levelData = null;
		}
		// the level data load and initialize from file
		try {
			TmxLoader loader = new TmxLoader();
			LevelInfo levelInfo = level.levelList.getLevel(levelNumber - 1);
			// The entry's path is a format pattern that is filled in with the level number.
			level.levelData = loader.load(level.context, String.format(levelInfo.getPath(), levelNumber));
			// A false result or a LoadException ends the task early, so levelIndex, the board and
			// the menus keep their previous state.
			if (!level.levelData.load()) return;
		} catch (final LoadException e) {
			Log.log(e);
			return;
		}
		level.levelIndex = levelNumber;
		level.board.startLevel(level.levelData, level.levelIndex, level.levelList.getLevel(level.levelIndex - 1));
		level.pauseMenu.setRestartVisible(!level.hasCoinCost());
		level.failedMenu.setRetryVisible(!level.hasCoinCost());
		level.resultMenu.setRestartVisible(!level.hasCoinCost());
		// Continue shows only when a next level exists and costs no coins; because levelIndex is
		// 1-based, it is also the next level's 0-based list entry.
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

/*
 * Runs when the board reports success. It rates the finished level from 0 to 3 stars by its
 * progress and hands the old and new results to the UI thread and the result panel. It then raises
 * the stored score, percent and stars wherever the new values are higher.
 */
package app.game;

import com.valberia.icebreaker.GameApp;

import level.LevelInfo;
import map.TileMap;

final class LevelPassTask implements Runnable {
    
    private LevelScreen level;
    
	LevelPassTask(final LevelScreen level) {
		this.level = level;
	}
	
    @Override
    public final void run() {
        int rank = 0;
        LevelInfo levelInfo = level.levelList.getLevel(level.levelIndex - 1);
        // The previous bests are read before the records below are raised, so the UI task and the
        // result panel compare against the old values.
        final int bestScore = levelInfo.getScore();
        final int score = level.board.getScore();
        final int bestProgress = levelInfo.getPercent();
        final int progress = level.board.getProgress();
        // With no loaded level data, the rank stays 0 whatever the progress is.
        if (level.levelData != null) {
            // Rank 0 to 3 is the number of STAR_THRESHOLDS thresholds reached by progress; with thresholds
            // 10, 20, 30, a progress of 25 gives rank 2.
            if (progress >= TileMap.STAR_THRESHOLDS[0]) {
                if (progress >= TileMap.STAR_THRESHOLDS[1]) {
                    if (progress >= TileMap.STAR_THRESHOLDS[2]) {
                        rank = 3;
                    } else {
                        rank = 2;
                    }
                } else {
                    rank = 1;
                }
            } else { 
                rank = 0;
            }
        }
        // Gets the new score and progress next to the previous bests.
        GameApp.instance.runOnUiThread(new LevelUnlockTask(level, score, bestScore, progress, bestProgress, rank));
        // Each record keeps the maximum, so a worse replay never lowers it: a stored score of 500
        // and a new score of 300 leave 500.
        levelInfo.setScore(Math.max(score, levelInfo.getScore()));
        levelInfo.setPercent(Math.max(progress, levelInfo.getPercent()));
        levelInfo.setStars(Math.max(rank, levelInfo.getStars()));
        level.resultMenu.setResult(score, bestScore, progress, bestProgress, rank);
        level.resultMenu.show();
        com.mobclick.android.MobclickAgent.onEvent(GameApp.instance, "level_pass", "level-" + level.levelIndex);
    }
}

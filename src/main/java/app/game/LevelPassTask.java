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
        int highestRankA = 0;
        LevelInfo levelInfo = level.levelList.getLevel(level.levelIndex - 1);
        // Previous bests are read before the updates below, so the result panel shows the old
        // values alongside the new run.
        final int highestRankB = levelInfo.getScore();
        final int score = level.board.getScore();
        final int highestRankC = levelInfo.getPercent();
        final int moves = level.board.getProgress();
        if (level.levelData != null) {
            // Rank 0 to 3 is the number of STAR_THRESHOLDS reached by moves; with thresholds 10,
            // 20, 30, 25 moves gives rank 2.
            if (moves >= TileMap.STAR_THRESHOLDS[0]) {
                if (moves >= TileMap.STAR_THRESHOLDS[1]) {
                    if (moves >= TileMap.STAR_THRESHOLDS[2]) {
                        highestRankA = 3;
                    } else {
                        highestRankA = 2;
                    }
                } else {
                    highestRankA = 1;
                }
            } else { 
                highestRankA = 0;
            }
        }
        // Gets the new score and moves next to the previous bests.
        GameApp.instance.runOnUiThread(new LevelUnlockTask(level, score, highestRankB, moves, highestRankC, highestRankA));
        // Each stored best only ever rises.
        levelInfo.setScore(Math.max(score, levelInfo.getScore()));
        levelInfo.setPercent(Math.max(moves, levelInfo.getPercent()));
        levelInfo.setStars(Math.max(highestRankA, levelInfo.getStars()));
        level.resultMenu.setResult(score, highestRankB, moves, highestRankC, highestRankA);
        level.resultMenu.show();
        com.mobclick.android.MobclickAgent.onEvent(GameApp.instance, "level_pass", "level-" + level.levelIndex);
    }
}

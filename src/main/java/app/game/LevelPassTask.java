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
        final int highestRankB = levelInfo.getScoreB();
        final int score = level.board.getScore();
        final int highestRankC = levelInfo.getScoreC();
        final int moves = level.board.getProgress();
        if (level.levelData != null) {
            // Rank 0 to 3 is the number of SIZES thresholds reached by moves; with thresholds 10,
            // 20, 30, 25 moves gives rank 2.
            if (moves >= TileMap.SIZES[0]) {
                if (moves >= TileMap.SIZES[1]) {
                    if (moves >= TileMap.SIZES[2]) {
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
        GameApp.instance2.runOnUiThread(new LevelUnlockTask(level, score, highestRankB, moves, highestRankC, highestRankA));
        // Each stored best only ever rises.
        levelInfo.setScoreB(Math.max(score, levelInfo.getScoreB()));
        levelInfo.setScoreC(Math.max(moves, levelInfo.getScoreC()));
        levelInfo.setScoreA(Math.max(highestRankA, levelInfo.getScoreA()));
        level.resultMenu.setBounds(score, highestRankB, moves, highestRankC, highestRankA);
        level.resultMenu.show();
        com.mobclick.android.c_2.a(GameApp.instance2, "level_pass", "level-" + level.levelIndex);
    }
}

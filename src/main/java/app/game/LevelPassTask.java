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
        // Previous bests are read before the updates below, so the result panel shows the old
        // values alongside the new run.
        final int bestScore = levelInfo.getScoreB();
        final int score = level.board.getScore();
        final int bestProgress = levelInfo.getScoreC();
        final int progress = level.board.getMoves();
        if (level.levelData != null) {
            // Rank 0 to 3 is the number of SIZES thresholds reached by progress; with thresholds
            // 10, 20, 30, a progress of 25 gives rank 2.
            if (progress >= TileMap.SIZES[0]) {
                if (progress >= TileMap.SIZES[1]) {
                    if (progress >= TileMap.SIZES[2]) {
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
        GameApp.instance2.runOnUiThread(new LevelUnlockTask(level, score, bestScore, progress, bestProgress, rank));
        // Each stored best only ever rises.
        levelInfo.setScoreB(Math.max(score, levelInfo.getScoreB()));
        levelInfo.setScoreC(Math.max(progress, levelInfo.getScoreC()));
        levelInfo.setScoreA(Math.max(rank, levelInfo.getScoreA()));
        level.resultMenu.setBounds(score, bestScore, progress, bestProgress, rank);
        level.resultMenu.show();
        com.mobclick.android.c_2.a(GameApp.instance2, "level_pass", "level-" + level.levelIndex);
    }
}

package app.game;

import ad.LevelRecord;
import ad.LevelRecords;
import com.valberia.icebreaker.GameApp;

final class LevelUnlockTask implements Runnable {
	private final int score;
	private final int bestScore;
	private final int progress;
	private final int bestProgress;
	private final int rank;
	private LevelScreen levelscreen;

	@Override
	public final void run() {
		// Records are written only when score beats bestScore or progress beats bestProgress;
		// stored bests never go down.
		if (score > bestScore || progress > bestProgress) {
			LevelRecords records = GameApp.instance.getLevelRecords();
			LevelRecord record = records.get(levelscreen.levelIndex);
			if (record != null) {
				// progress is stored in the first slot and score in the second, and the first slot
				// is compared with percent; keep this order in step with the add call below.
				records.update(levelscreen.levelIndex, Math.max(progress, record.percent),
				Math.max(score, record.score), Math.max(record.stars, rank));
			} else {
				records.add(levelscreen.levelIndex, progress,
				score, rank);
			}
		}
		// Status is refreshed whether or not a record was written.
		LevelScreen.refreshStatus(levelscreen);
	}

	LevelUnlockTask(LevelScreen levelscreen, int score, int bestScore, int progress, int bestProgress, int rank) {
		this.levelscreen = levelscreen;
		this.score = score;
		this.bestScore = bestScore;
		this.progress = progress;
		this.bestProgress = bestProgress;
		this.rank = rank;
	}
}

package app.game;

import ad.LevelRecord;
import ad.LevelRecords;
import com.valberia.icebreaker.GameApp;

final class LevelUnlockTask implements Runnable {
	private final int scoreA;
	private final int limitA;
	private final int scoreB;
	private final int limitB;
	private final int scoreC;
	private LevelScreen levelscreen;

	@Override
	public final void run() {
		// Records are written only when scoreA beats limitA or scoreB beats limitB; stored bests
		// never go down.
		if (scoreA > limitA || scoreB > limitB) {
			LevelRecords adcontroller = GameApp.instance.getLevelRecords();
			LevelRecord levelrecord = adcontroller.get(levelscreen.levelIndex);
			if (levelrecord != null) {
				// scoreB is stored in the first slot and scoreA in the second, and the first slot
				// is compared with percent; keep this order in step with the add call below.
				adcontroller.update(levelscreen.levelIndex, Math.max(scoreB, levelrecord.percent),
				Math.max(scoreA, levelrecord.score), Math.max(levelrecord.stars, scoreC));
			} else {
				adcontroller.add(levelscreen.levelIndex, scoreB,
				scoreA, scoreC);
			}
		}
		// Status is refreshed whether or not a record was written.
		LevelScreen.refreshStatus(levelscreen);
	}

	LevelUnlockTask(LevelScreen levelscreen, int scoreA, int limitA, int scoreB, int limitB, int scoreC) {
		this.levelscreen = levelscreen;
		this.scoreA = scoreA;
		this.limitA = limitA;
		this.scoreB = scoreB;
		this.limitB = limitB;
		this.scoreC = scoreC;
	}
}

package ad;

/**
 * One stored level result. LevelUnlockTask stores % cleared, score and stars in slots 1, 2 and 3
 * (bestA, bestB, bestC); LevelList reads them as the level's scoreC (%), scoreB and scoreA (stars).
 */
public final class LevelRecord {

	/** 1-based level number. */
	public final int levelIndex;

	public final int scoreA;
	public final int scoreB;
	public final int scoreC;

	public final int bestA;
	public final int bestB;
	public final int bestC;

	public LevelRecord(int levelIndex, int a, int b, int c) {
		this.levelIndex = levelIndex;
		this.scoreA = c;
		this.scoreB = b;
		this.scoreC = a;
		this.bestA = a;
		this.bestB = b;
		this.bestC = c;
	}
}

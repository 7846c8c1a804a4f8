package ad;

/**
 * One stored level result, slots in the order LevelRecords.add takes them (LevelUnlockTask: cleared
 * %, score, stars). bestA/B/C name slots 1/2/3; scoreA/B/C are LevelInfo's stars, score and %, so
 * scoreA is slot 3 and scoreC slot 1.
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

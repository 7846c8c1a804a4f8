package ad;

/**
 * One stored level result. Both name sets read the same three slots: slot 1 (bestA = scoreA),
 * slot 2 (bestB = scoreB) and slot 3 (bestC = scoreC), in the order LevelRecords.add takes them.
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
		this.scoreA = a;
		this.scoreB = b;
		this.scoreC = c;
		this.bestA = a;
		this.bestB = b;
		this.bestC = c;
	}
}

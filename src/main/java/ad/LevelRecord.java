package ad;

/**
 * One stored level result. LevelUnlockTask stores % cleared, score and stars in slots 1, 2 and 3
 * (percent, score, stars); LevelList reads them as the level's scoreC (%), scoreB and scoreA (stars).
 */
public final class LevelRecord {

	/** 1-based level number. */
	public final int levelIndex;

	/**
	 * Stored in column a; columns b and c hold score and stars.
	 */
	public final int percent;
	public final int score;
	public final int stars;

	public LevelRecord(int levelIndex, int percent, int score, int stars) {
		this.levelIndex = levelIndex;
		this.percent = percent;
		this.score = score;
		this.stars = stars;
	}
}

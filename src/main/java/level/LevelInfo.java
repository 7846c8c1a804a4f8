package level;

/**
 * One level's asset path, coin cost and three scores. State 0 means open; new levels start at
 * state 1.
 */
public final class LevelInfo {
	private String path;
	private int scoreA;
	private int scoreB;
	private int scoreC;
	private int state;
	private int coinCost;
	private String opId;
	private int unused;

	/**
	 * Only path, coinCost and opId are kept; n and n2 to n4 are accepted but not stored.
	 */
	public LevelInfo(String path, int n, int coinCost, String opId, int n2, int n3, int n4) {
		this.unused = -1;
		this.path = path;
		this.state = 1;
		this.opId = opId;
		this.coinCost = coinCost;
		this.scoreA = 0;
		this.scoreB = 0;
		this.scoreC = 0;
	}

	public final String getPath() {
		return path;
	}

	public final void setState(int n) {
		state = n;
	}

	public final int getState() {
		return state;
	}

	public final void setScoreA(int scoreA) {
		this.scoreA = scoreA;
	}

	public final void setScoreB(int scoreB) {
		this.scoreB = scoreB;
	}

	/**
	 * True for every open level, not only played ones, because refreshStars sets state 0 on both.
	 */
	public final boolean isCompleted() {
		return state == 0;
	}

	public final int getCoinCost() {
		return coinCost;
	}

	public final void setScoreC(int scoreC) {
		this.scoreC = scoreC;
	}

	public final int getScoreA() {
		return scoreA;
	}

	public final int getScoreB() {
		return scoreB;
	}

	public final int getScoreC() {
		return scoreC;
	}
}

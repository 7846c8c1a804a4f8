/*
 * Holds one level's asset path, coin cost and op id, together with its progress: stars, score and
 * percent. It also holds a state code in which 0 means unlocked. A new instance starts with state
 * 1 and zero progress. LevelList.refreshStars writes the progress and state, and LevelCell reads
 * them for display.
 */
package level;

public final class LevelInfo {
	private String path;
	private int stars;
	private int score;
	private int percent;
	private int state;
	private int coinCost;
	private String opId;
	private int unused;

	public LevelInfo(String path, int n, int coinCost, String opId, int n2, int n3, int n4) {
		this.unused = -1;
		this.path = path;
		this.state = 1;
		this.opId = opId;
		this.coinCost = coinCost;
		this.stars = 0;
		this.score = 0;
		this.percent = 0;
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

	public final void setStars(int stars) {
		this.stars = stars;
	}

	public final void setScore(int score) {
		this.score = score;
	}

	/**
	 * Only state 0 counts as unlocked, so a freshly built level stays locked until setState(0) is
	 * called.
	 */
	public final boolean isUnlocked() {
		return state == 0;
	}

	public final int getCoinCost() {
		return coinCost;
	}

	public final void setPercent(int percent) {
		this.percent = percent;
	}

	public final int getStars() {
		return stars;
	}

	public final int getScore() {
		return score;
	}

	public final int getPercent() {
		return percent;
	}
}

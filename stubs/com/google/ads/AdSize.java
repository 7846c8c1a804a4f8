/*
 * Stand-in for the ad SDK's banner sizes (the real SDK is not available here).
 */
package com.google.ads;

public final class AdSize {
	/** The standard banner, 320x50. */
	public static final AdSize BANNER = new AdSize(320, 50);
	/** The leaderboard banner, 728x90. */
	public static final AdSize IAB_LEADERBOARD = new AdSize(728, 90);

	private final int width;
	private final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}

package app.obstacle;

import app.board.LevelScene;

/**
 * A coin item dropped at random: collected, its coins fly to the coin counter; it lies on the ice
 * for one or two finished shots.
 */
public final class RandomObstacle extends Obstacle {

	private final int coins;

	/**
	 * @param x
	 *            centre in the level scene's coordinates
	 * @param y
	 *            centre in the level scene's coordinates
	 * @param coins
	 *            coins given
	 * @param turns
	 *            finished shots it stays for
	 */
	public RandomObstacle(float x, float y, int coins, int turns) {
		// Region 212; the turns come from the caller, unlike the bomb items' fixed -1.
		super(x, y, 212, turns);
		this.coins = coins;
	}

	@Override
	public final boolean isInstant() {
		// Cleared at once when hit, and no random item is added while it lies on the ice.
		return true;
	}

	@Override
	protected final void onCollected(LevelScene scene) {
		// The coins start their flight from this item.
		scene.spawnCoins(this, coins);
	}
}

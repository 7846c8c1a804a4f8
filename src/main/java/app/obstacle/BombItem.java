package app.obstacle;

import app.board.LevelScene;

/**
 * An item that adds bombs of one type to the queue when collected.
 */
abstract class BombItem extends Obstacle {

	private final int bombType;
	private final int count;

	/**
	 * @param y
	 *            centre in board pixels
	 * @param count
	 *            bombs given
	 * @param x
	 *            centre in board pixels
	 * @param bombType
	 *            shape type 0 to 3; the item's texture is item_red/yellow/green/blue
	 */
	BombItem(int y, int count, int x, int bombType) {
		// Board offsets become scene coordinates from the board's position at construction. Types
		// 0 to 3 use regions 208 to 211, and -1 turns keeps the item until collected.
		super(LevelScene.instance.getIceBoard().getX() + x, LevelScene.instance.getIceBoard().getY() + y, 208 + bombType, -1);
		this.bombType = bombType;
		this.count = count;
	}

	@Override
	protected final void onCollected(LevelScene scene) {
		// The new bombs fly into the queue; the last one to land starts the next turn.
		scene.spawnBombs(this, count, bombType);
	}
}

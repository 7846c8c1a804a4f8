package app.obstacle;

/**
 * Item that gives red bombs (shape type 0).
 */
public final class RedBombItem extends BombItem {

	/**
	 * @param y
	 *            centre in board pixels
	 * @param count
	 *            bombs given
	 * @param x
	 *            centre in board pixels
	 */
	public RedBombItem(int y, int count, int x) {
		// The last argument is the shape type; 0 selects red.
		super(y, count, x, 0);
	}
}

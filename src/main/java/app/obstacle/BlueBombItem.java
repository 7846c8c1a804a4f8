package app.obstacle;

/**
 * Item that gives blue bombs (shape type 3).
 */
public final class BlueBombItem extends BombItem {

	/**
	 * @param y
	 *            centre in board pixels
	 * @param count
	 *            bombs given
	 * @param x
	 *            centre in board pixels
	 */
	public BlueBombItem(int y, int count, int x) {
		// Note the order: y comes first and x last.
		super(y, count, x, 3);
	}
}

package app.obstacle;

/**
 * Item that gives green bombs (shape type 2).
 */
public final class GreenBombItem extends BombItem {

	/**
	 * @param y
	 *            centre in board pixels
	 * @param count
	 *            bombs given
	 * @param x
	 *            centre in board pixels
	 */
	public GreenBombItem(int y, int count, int x) {
		// Note the order: y comes first and x last.
		super(y, count, x, 2);
	}
}

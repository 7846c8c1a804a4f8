package app.obstacle;

/**
 * Item that gives yellow bombs (shape type 1).
 */
public final class YellowBombItem extends BombItem {

	/**
	 * @param y
	 *            centre in board pixels
	 * @param count
	 *            bombs given
	 * @param x
	 *            centre in board pixels
	 */
	public YellowBombItem(int y, int count, int x) {
		// The last argument is the shape type; 1 selects yellow.
		super(y, count, x, 1);
	}
}

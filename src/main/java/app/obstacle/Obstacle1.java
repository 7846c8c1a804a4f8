package app.obstacle;

/**
 * Item that gives yellow bombs (shape type 1).
 */
public final class Obstacle1 extends BombItem {

	/**
	 * @param y
	 *            centre in board pixels
	 * @param count
	 *            bombs given
	 * @param x
	 *            centre in board pixels
	 */
	public Obstacle1(int y, int count, int x) {
		super(y, count, x, 1);
	}
}

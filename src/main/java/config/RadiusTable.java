package config;

/**
 * Blast sizes per radius index (0 the landing crater, 1 the cores, 2 the full bombs), in board
 * pixels. The reach matches the blast masks bomb_effect_70/200/250; the range, used to link cores,
 * is shorter.
 */
public final class RadiusTable {

	public static final RadiusTable INSTANCE = new RadiusTable();

	/**
	 * Reach is half of each mask's diameter, e.g. 70 gives 35.
	 */
	private static final float[] REACH = { 35.0f, 100.0f, 125.0f };
	private static final float[] RANGE = { 35.0f, 80.0f, 100.0f };

	private RadiusTable() {
	}

	/**
	 * Linking range and blast zone of a piece.
	 */
	public final float getRange(int radiusIndex) {
		// Index must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
		return RANGE[radiusIndex];
	}

	/**
	 * Distance within which a blast takes other pieces into its chain.
	 */
	public final float getReach(int radiusIndex) {
		return REACH[radiusIndex];
	}
}

package app.util;

/**
 * Small numeric helpers.
 */
public final class MathUtil {

	private MathUtil() {
	}

	/**
	 * Limits value to the range min to max; clamp(0, 1, 1.5f) gives 1.
	 */
	public static float clamp(float min, float max, float value) {
		// Expects min <= max; a NaN value is returned unchanged.
		return value < min ? min : (value > max ? max : value);
	}
}

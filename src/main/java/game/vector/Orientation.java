/*
 * A three-value math.Tuple whose toString prints its values array after an "Orientation: " prefix.
 */
package game.vector;

import java.util.Arrays;

import math.Tuple;

/**
 * Orientation held as three values.
 */
public final class Orientation extends Tuple {

	public Orientation() {
		super(3);
	}

	@Override
	public final String toString() {
		return "Orientation: " + Arrays.toString(values);
	}
}

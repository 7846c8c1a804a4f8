/*
 * Linear easing served as a lazily created singleton, returning t/d, which runs from 0 at t = 0 to
 * 1 at t = d; b and c are not used.
 */
package app.easing;

/**
 * 선형 보간을 제공한다.
 */
public final class LinearEasing implements Easing {

	private static LinearEasing	instance	= null;

	private LinearEasing() {}

	public static LinearEasing getInstance() {
		if (instance == null) {
			instance = new LinearEasing();
		}
		return instance;
	}

	@Override
	public final float ease(float t, float d, float b, float c) {
		return 1.0f*t/d + 0.0f;
	}
}

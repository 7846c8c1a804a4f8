/*
 * Back-in easing served as a lazily created singleton: the fraction t/d is reshaped so the result
 * first dips below 0 and then climbs to exactly 1 when t equals d.
 */
package app.easing;

/**
 * BACK_IN 보간을 제공한다.
 */
public final class BackInEasing implements Easing {
	
	private static BackInEasing	instance	= null;

	private BackInEasing() {}

	public static BackInEasing getInstance() {
		if (instance == null) {
			instance = new BackInEasing();
		}
		return instance;
	}

	@Override
	public final float ease(float t, float d, float b, float c) {
		float s = 1.70158f;
		// With x = t/d the result is x*x*((s+1)x - s), which is negative for small x; for example
		// x = 1 gives 1*(2.70158 - 1.70158) = 1. Only t and d affect the result.
		return 1.0f*(t/=d)*t*((s+1)*t - s) + 0.0f;
	}
}

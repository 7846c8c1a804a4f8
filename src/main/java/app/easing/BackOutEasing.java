/*
 * Back-out easing served as a lazily created singleton: the fraction t/d rises past 1 and then
 * settles back to exactly 1 at t equals d.
 */
package app.easing;

/**
 * BACK_OUT 보간을 제공한다.
 */
public final class BackOutEasing implements Easing {

	private static BackOutEasing	instance	= null;

	private BackOutEasing() {}

	public static BackOutEasing getInstance() {
		if (instance == null) {
			instance = new BackOutEasing();
		}
		return instance;
	}

	@Override
	public final float ease(float t, float d, float b, float c) {
		float s = 1.70158f;
		// With u = t/d - 1 the result is u*u*((s+1)u + s) + 1; at t = 0 this gives 1*(-2.70158 +
		// 1.70158) + 1 = 0, and at t = d it gives 1.
		return 1.0f*((t=t/d-1)*t*((s+1)*t + s) + 1) + 0.0f;
	}
}

package particle;

import java.util.Random;

/**
 * Sets up a particle when it is spawned and/or changes it as it ages.
 */
public abstract class ParticleModifier {

	/**
	 * Called once when the particle is spawned.
	 */
	public void onInit(Particle particle, Random random) {}

	/**
	 * Called each frame after the particle's age and position have been advanced.
	 */
	public void onUpdate(Particle particle) {}

	/**
	 * Uniform in [min, max). For example, min 2, max 6 and nextFloat 0.25 give 3. Equal bounds
	 * always give that value.
	 */
	static float range(Random random, float min, float max) {
		return min + (max - min) * random.nextFloat();
	}

	/**
	 * The value from..to as far as the age is through the window [fromTime, toTime]; outside it, current.
	 */
	static float tween(float age, float from, float to, float fromTime, float toTime, float current) {
		if (age < fromTime || age > toTime) {
			return current;
		}
		// A zero or reversed window counts as finished, so the result is to and there is no
		// division by zero. Age 1.5 in [1, 2] gives halfway.
		float fraction = toTime <= fromTime ? 1.0f : (age - fromTime) / (toTime - fromTime);
		return from + (to - from) * fraction;
	}
}

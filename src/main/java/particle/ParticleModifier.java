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

	static float range(Random random, float min, float max) {
		return min + (max - min) * random.nextFloat();
	}

	/**
	 * The fraction 0..1 of the way the particle's age is through the window [fromTime, toTime].
	 */
	static float window(float age, float fromTime, float toTime) {
		if (toTime <= fromTime) {
			return age >= toTime ? 1.0f : 0.0f;
		}
		return (age - fromTime) / (toTime - fromTime);
	}
}

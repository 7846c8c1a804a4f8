package particle;

import java.util.Random;

/**
 * Gives each new particle a random start rotation (degrees) inside the given range.
 */
public class LoopModifier extends ParticleModifier {

	private final float	minRotation;
	private final float	maxRotation;

	/**
	 * Overwrites the zero rotation from spawn. The result lies from min up to just under max.
	 */
	public LoopModifier(float minRotation, float maxRotation) {
		this.minRotation = minRotation;
		this.maxRotation = maxRotation;
	}

	@Override
	public final void onInit(Particle particle, Random random) {
		particle.rotation = range(random, minRotation, maxRotation);
	}
}

package particle;

import java.util.Random;

/**
 * Gives each new particle a random scale inside the given range.
 */
public class PulseModifier extends ParticleModifier {

	private final float	minScale;
	private final float	maxScale;

	public PulseModifier(float minScale, float maxScale) {
		this.minScale = minScale;
		this.maxScale = maxScale;
	}

	/**
	 * Replaces the 1.0 default from spawn. For example, 0.5 to 1.5 gives sizes from half up to
	 * just under one and a half.
	 */
	@Override
	public final void onInit(Particle particle, Random random) {
		particle.scale = range(random, minScale, maxScale);
	}
}

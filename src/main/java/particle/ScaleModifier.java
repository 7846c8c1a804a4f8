package particle;

import java.util.Random;

/**
 * Sets how long each particle lives: it dies at the given age.
 */
public class ScaleModifier extends ParticleModifier {

	private final float	lifetime;

	public ScaleModifier(float lifetime) {
		this.lifetime = lifetime;
	}

	/**
	 * Every particle gets the same age limit, replacing the infinite default from spawn.
	 */
	@Override
	public final void onInit(Particle particle, Random random) {
		particle.lifetime = lifetime;
	}
}

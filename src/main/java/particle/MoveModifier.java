/*
 * Picks a random start velocity for each spawned particle, each axis drawn uniformly from its own
 * range.
 */
package particle;

import java.util.Random;

/**
 * Gives each new particle a random velocity (units per second) inside the given ranges.
 */
public class MoveModifier extends ParticleModifier {

	private final float	minVelocityX;
	private final float	maxVelocityX;
	private final float	minVelocityY;
	private final float	maxVelocityY;

	public MoveModifier(float minVelocityX, float maxVelocityX, float minVelocityY, float maxVelocityY) {
		this.minVelocityX = minVelocityX;
		this.maxVelocityX = maxVelocityX;
		this.minVelocityY = minVelocityY;
		this.maxVelocityY = maxVelocityY;
	}

	@Override
	public final void onInit(Particle particle, Random random) {
		// range gives min + (max - min) * nextFloat, so min 2, max 6 and a draw of 0.25 give 3;
		// max itself is never reached.
		particle.velocityX = range(random, minVelocityX, maxVelocityX);
		particle.velocityY = range(random, minVelocityY, maxVelocityY);
	}
}

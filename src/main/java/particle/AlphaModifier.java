package particle;

/**
 * Tweens a particle's alpha while its age is inside the window [fromTime, toTime].
 */
public class AlphaModifier extends ParticleModifier {

	private final float	fromAlpha;
	private final float	toAlpha;
	private final float	fromTime;
	private final float	toTime;

	public AlphaModifier(float fromAlpha, float toAlpha, float fromTime, float toTime) {
		this.fromAlpha = fromAlpha;
		this.toAlpha = toAlpha;
		this.fromTime = fromTime;
		this.toTime = toTime;
	}

	@Override
	public final void onUpdate(Particle particle) {
		// Called each tick after the particle has aged, and once at spawn.
		particle.alpha = tween(particle.age, fromAlpha, toAlpha, fromTime, toTime, particle.alpha);
	}
}

package particle;

/**
 * Tweens a particle's rotation (degrees) while its age is inside the window [fromTime, toTime].
 */
public class RotateModifier extends ParticleModifier {

	private final float	fromRotation;
	private final float	toRotation;
	private final float	fromTime;
	private final float	toTime;

	public RotateModifier(float fromRotation, float toRotation, float fromTime, float toTime) {
		this.fromRotation = fromRotation;
		this.toRotation = toRotation;
		this.fromTime = fromTime;
		this.toTime = toTime;
	}

	/**
	 * Outside the window the rotation is left alone. After toTime it keeps the last value set,
	 * which need not be toRotation if a frame skipped past.
	 */
	@Override
	public final void onUpdate(Particle particle) {
		particle.rotation = tween(particle.age, fromRotation, toRotation, fromTime, toTime, particle.rotation);
	}
}

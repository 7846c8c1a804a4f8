package particle;

/**
 * One particle of an {@link Emitter}: position and velocity in the emitter's space, its look and its age.
 */
public final class Particle {

	public float	x;
	public float	y;
	public float	velocityX;
	public float	velocityY;
	public float	rotation;
	public float	scale		= 1.0f;
	public float	alpha		= 1.0f;
	/** Seconds since the particle was spawned. */
	public float	age;
	/** Age at which the particle dies. */
	public float	lifetime	= Float.POSITIVE_INFINITY;

	/**
	 * Resets every field, so nothing from an earlier spawn remains. An infinite lifetime means age
	 * never reaches it until a modifier sets one.
	 */
	final void spawn(float px, float py) {
		x = px;
		y = py;
		velocityX = 0;
		velocityY = 0;
		rotation = 0;
		scale = 1.0f;
		alpha = 1.0f;
		age = 0;
		lifetime = Float.POSITIVE_INFINITY;
	}
}

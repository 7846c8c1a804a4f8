package particle;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import app.camera.RenderState;
import app.region.Texture;
import shape.EmitterShape;

/**
 * A particle emitter: spawns particles at random points of its shape, at a rate (per second) between the given
 * minimum and maximum, never more than maxParticles alive at once (the texture is not kept: draw sets up only the
 * transforms). Its modifiers set up each particle and animate it as it ages. A looping emitter runs until stopped; one that does not loop stops spawning after
 * maxParticles particles. A new emitter is running.
 */
public class Emitter {

	private final EmitterShape					shape;
	private final float							minRate;
	private final float							maxRate;
	private final int							maxParticles;

	private final ArrayList<ParticleModifier>	modifiers	= new ArrayList<ParticleModifier>();
	private final Particle[]					particles;
	private final Random						random		= new Random();

	private int									aliveCount;
	private int									spawnedCount;
	private float								pending;
	private boolean								looping		= true;
	private boolean								running		= true;

	public Emitter(EmitterShape shape, float minRate, float maxRate, int maxParticles, Texture texture) {
		this.shape = shape;
		this.minRate = minRate;
		this.maxRate = maxRate;
		// A negative count becomes 0, and then the emitter never spawns.
		this.maxParticles = Math.max(maxParticles, 0);
		this.particles = new Particle[this.maxParticles];
		for (int i = 0; i < particles.length; i++) {
			particles[i] = new Particle();
		}
	}

	public final void addModifier(ParticleModifier modifier) {
		// Duplicates are not checked; a modifier added twice runs twice per particle.
		modifiers.add(modifier);
	}

	public final void removeModifier(ParticleModifier modifier) {
		modifiers.remove(modifier);
	}

	public final void setLooping(boolean looping) {
		this.looping = looping;
	}

	public final EmitterShape getShape() {
		return shape;
	}

	/**
	 * Starts (or restarts) spawning; live particles are kept.
	 */
	public final void start() {
		running = true;
		// Clearing the count lets a non-looping emitter spawn another maxParticles.
		spawnedCount = 0;
		pending = 0;
	}

	/**
	 * Stops spawning; live particles live out their time.
	 */
	public final void stop() {
		running = false;
	}

	/**
	 * Drops all particles and starts spawning from the beginning.
	 */
	public final void reset() {
		aliveCount = 0;
		start();
	}

	/**
	 * Drops all particles and stops.
	 */
	public final void dispose() {
		aliveCount = 0;
		running = false;
	}

	/**
	 * Called when the owner's layout changes: the live particles belong to the old layout and are dropped.
	 */
	public final void updateLayout() {
		// Spawning is not reset, so new particles keep coming at the current rate.
		aliveCount = 0;
	}

	public final void advance(float dt) {
		update(dt);
	}

	public final void onUpdate(float dt) {
		update(dt);
	}

	/**
	 * Spawns the particles due in this step and ages the live ones.
	 */
	protected void update(float dt) {
		if (running) {
			// A new rate is drawn every update. For example, a rate of 30 with dt 0.1 adds 3
			// pending spawns.
			pending += ParticleModifier.range(random, minRate, maxRate) * dt;
			// Three limits apply: spawns due, free slots, and, when not looping, the total spawned
			// so far.
			while (pending >= 1.0f && aliveCount < maxParticles && (looping || spawnedCount < maxParticles)) {
				pending -= 1.0f;
				spawn();
			}
			if (aliveCount >= maxParticles) {
				// no room: do not save up spawns for later
				pending = Math.min(pending, 1.0f);
			}
			// A non-looping emitter turns itself off once all maxParticles have spawned.
			if (!looping && spawnedCount >= maxParticles) {
				running = false;
			}
		}
		// Particles spawned in this update are aged in this update too, so they start at age dt.
		int i = 0;
		while (i < aliveCount) {
			Particle particle = particles[i];
			particle.age += dt;
			particle.x += particle.velocityX * dt;
			particle.y += particle.velocityY * dt;
			for (int m = 0; m < modifiers.size(); m++) {
				modifiers.get(m).onUpdate(particle);
			}
			if (particle.age >= particle.lifetime) {
				// swap the dead one to the end of the live part
				aliveCount--;
				// i is not advanced, so the particle swapped in from the end is still aged this
				// step. Live particles stay packed in [0, aliveCount).
				particles[i] = particles[aliveCount];
				particles[aliveCount] = particle;
			}
			else {
				i++;
			}
		}
	}

	private void spawn() {
		// update calls spawn only while aliveCount < maxParticles, so the index is in range;
		// pooled particles are reused.
		Particle particle = particles[aliveCount++];
		// Without a shape, particles spawn at (0, 0).
		float[] point = shape != null ? shape.nextPoint(random) : new float[2];
		particle.spawn(point[0], point[1]);
		// Every onInit runs before any onUpdate, so an updating modifier sees all the initial
		// values.
		for (int m = 0; m < modifiers.size(); m++) {
			modifiers.get(m).onInit(particle, random);
		}
		for (int m = 0; m < modifiers.size(); m++) {
			modifiers.get(m).onUpdate(particle);
		}
		spawnedCount++;
	}

	/**
	 * Sets up the transform and colour of each live particle in the caller's space.
	 */
	public final void draw(GL10 gl, RenderState state) {
		for (int i = 0; i < aliveCount; i++) {
			Particle particle = particles[i];
			gl.glPushMatrix();
			gl.glTranslatef(particle.x, particle.y, 0);
			gl.glRotatef(particle.rotation, 0, 0, 1);
			gl.glScalef(particle.scale, particle.scale, 1);
			// Colour is white with the particle's alpha.
			gl.glColor4f(1, 1, 1, particle.alpha);
			gl.glPopMatrix();
		}
	}

	public final void onDraw(GL10 gl, RenderState state) {
		draw(gl, state);
	}
}

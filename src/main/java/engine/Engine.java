package engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import app.camera.RenderState;
import app.core.UpdateList;
import app.render.Renderer;

import audio.ResourceHolder;

import buffer.BufferManager;

import input.TouchEvent;

import scene.Scene;

import settings.EngineSettings;

import sound.SoundPoolHolder;

import texture.TextureManager;

import timing.GameTimer;

/**
 * The game engine: owns the camera, the texture manager, the audio managers, the registered
 * timers and the current scene, and runs the update thread.
 *
 * Each update (onUpdate) runs, in order: the runnables queued with runOnUpdateThread (a snapshot;
 * runnables queued meanwhile run in the next update), the queued touch events (converted to camera
 * space, then handed to the scene), the registered timers, the scene, and the camera. onUpdate may
 * be called directly to step frames; updates and draws never overlap.
 */
public class Engine implements Renderer {

	/**
	 * Receives the exception that ended the update thread.
	 */
	public interface ErrorCallback {
		void onError(Exception e);
	}

	private final EngineSettings settings;
	private final RenderState camera;

	private final TextureManager textureManager = new TextureManager();
	private final ResourceHolder musicManager;
	private final SoundPoolHolder soundManager;

	private final UpdateList timers = new UpdateList();

	private final ArrayList<Runnable> runnables = new ArrayList<Runnable>();
	private final ArrayList<TouchEvent> touches = new ArrayList<TouchEvent>();

	/** Serialises updates and draws. */
	private final Object frameLock = new Object();

	private volatile Scene scene;

	private volatile int surfaceWidth;
	private volatile int surfaceHeight;

	private volatile ErrorCallback errorCallback;

	private volatile boolean running = false;
	private UpdateThread updateThread;

	/** When false, start() runs no update thread and frames are stepped only through onUpdate. */
	private static volatile boolean updateThreadEnabled = true;

	public Engine(EngineSettings settings) {
		this.settings = settings;
		this.camera = settings.getRenderState();
		musicManager = settings.isMusicNeeded() ? new ResourceHolder() : null;
		soundManager = settings.isSoundNeeded() ? new SoundPoolHolder() : null;
	}

	public final EngineSettings getSettings() {
		return settings;
	}

	public final RenderState getRenderState() {
		return camera;
	}

	/**
	 * The new scene takes over from the next update or draw.
	 */
	public final void setScene(Scene scene) {
		this.scene = scene;
	}

	public final Scene getScene() {
		return scene;
	}

	public final void registerTimer(GameTimer timer) {
		synchronized (timers) {
			if (!timers.contains(timer)) {
				timers.add(timer);
			}
		}
	}

	public final void unregisterTimer(GameTimer timer) {
		synchronized (timers) {
			timers.remove(timer);
		}
	}

	@Override
	public final TextureManager getTextureManager() {
		return textureManager;
	}

	/** Null unless the settings asked for music. */
	public final ResourceHolder getMusicManager() {
		return musicManager;
	}

	/** Null unless the settings asked for sound. */
	public final SoundPoolHolder getSoundManager() {
		return soundManager;
	}

	public final void setErrorCallback(ErrorCallback callback) {
		errorCallback = callback;
	}

	/**
	 * Queues the runnable to run at the start of the next update, on the update thread.
	 */
	public final void runOnUpdateThread(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	/**
	 * Size of the view the touches come from, in pixels.
	 */
	public final void setSurfaceSize(int width, int height) {
		surfaceWidth = width;
		surfaceHeight = height;
	}

	public final int getSurfaceWidth() {
		return surfaceWidth;
	}

	public final int getSurfaceHeight() {
		return surfaceHeight;
	}

	/**
	 * Takes a touch from the render view. Down, up, move and cancel are kept (as a copy of the
	 * Android event) and either queued for the next update or, when the touch settings do not ask
	 * for the update thread, dispatched at once.
	 */
	public boolean onTouch(MotionEvent event) {
		int action = event.getActionMasked();
		// Only down, up, move and cancel pass; pointer and later actions are refused with false.
		if (action > MotionEvent.ACTION_CANCEL) {
			return false;
		}
		// MotionEvent.obtain copies the event, since Android reuses the one passed in once onTouch
		// returns.
		TouchEvent touch = new TouchEvent(action, event.getX(), event.getY(), MotionEvent.obtain(event));
		if (settings.getTouchSettings().isRunOnUpdateThread()) {
			synchronized (touches) {
				touches.add(touch);
			}
		} else {
			// Runs on the touch thread, but under frameLock so it never overlaps an update or
			// draw.
			synchronized (frameLock) {
				dispatchTouch(touch);
			}
		}
		return true;
	}

	private void dispatchTouch(TouchEvent touch) {
		Scene current = scene;
		if (current == null) {
			return;
		}
		int width = surfaceWidth;
		int height = surfaceHeight;
		// Without a measured surface the view is taken to be the camera's size.
		if (width <= 0 || height <= 0) {
			width = (int) camera.getWidth();
			height = (int) camera.getHeight();
		}
		// When the camera has no size either, the touch reaches the scene unconverted.
		if (width > 0 && height > 0) {
			camera.applyView(touch, width, height);
		}
		current.onSceneTouchEvent(touch);
	}

	/**
	 * One engine step; nanoSecondsElapsed is the time since the previous step.
	 */
	public void onUpdate(long nanoSecondsElapsed) throws InterruptedException {
		// 16,666,667 ns gives about 0.0167 s.
		float seconds = nanoSecondsElapsed / 1000000000.0f;
		synchronized (frameLock) {
			// Drained to snapshots so the code they run can queue more without a concurrent
			// modification; those entries wait for the next update.
			ArrayList<Runnable> queued = drain(runnables);
			for (int i = 0; i < queued.size(); i++) {
				queued.get(i).run();
			}
			ArrayList<TouchEvent> queuedTouches = drain(touches);
			for (int i = 0; i < queuedTouches.size(); i++) {
				dispatchTouch(queuedTouches.get(i));
			}
			// Locked against registerTimer and unregisterTimer on other threads.
			synchronized (timers) {
				timers.update(seconds);
			}
			// Read once so a setScene during the step cannot switch scenes mid-update.
			Scene current = scene;
			if (current != null) {
				current.update(seconds);
			}
			camera.update(seconds);
		}
	}

	/**
	 * Takes out everything queued on list.
	 */
	private static <T> ArrayList<T> drain(ArrayList<T> list) {
		synchronized (list) {
			ArrayList<T> snapshot = new ArrayList<T>(list);
			list.clear();
			return snapshot;
		}
	}

	/**
	 * GL thread: surface created; nothing to set up beyond what each frame does.
	 */
	public void onSurfaceCreated(GL10 gl) {
		gl.glDisable(GL10.GL_DITHER);
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		setSurfaceSize(width, height);
		gl.glViewport(0, 0, width, height);
	}

	/**
	 * GL thread: uploads and deletes pending textures, deletes released buffers, then draws the
	 * current scene through the camera's projection.
	 */
	public void onDrawFrame(GL10 gl) {
		synchronized (frameLock) {
			// Pending uploads and deletions happen before the scene draws, under the same lock as
			// updates.
			textureManager.updateTextures(gl);
			// Deleting buffers needs GL11; on a plain GL10, released buffers stay queued.
			if (gl instanceof GL11) {
				BufferManager.getInstance().updateBuffers((GL11) gl);
			}
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			camera.applyProjection(gl);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
			Scene current = scene;
			if (current != null) {
				current.draw(gl, camera);
			}
		}
	}

	/**
	 * Lets a host (a test) turn the update thread off, to step frames itself through onUpdate.
	 */
	public static void setUpdateThreadEnabled(boolean enabled) {
		updateThreadEnabled = enabled;
	}

	/**
	 * Starts the update thread; does nothing when it already runs.
	 */
	public synchronized void start() {
		// When disabled, running stays false and no thread is created.
		if (updateThread != null || !updateThreadEnabled) {
			return;
		}
		running = true;
		updateThread = new UpdateThread();
		updateThread.start();
	}

	/**
	 * Stops the update thread and waits for it to finish its current step.
	 */
	public synchronized void stop() {
		UpdateThread thread = updateThread;
		if (thread == null) {
			return;
		}
		running = false;
		updateThread = null;
		// Joining from the update thread itself would wait forever; its loop ends once the frame
		// sees running false.
		if (thread == Thread.currentThread()) {
			return;
		}
		boolean interrupted = false;
		// Keeps waiting through interrupts, then restores the interrupt flag for the caller.
		while (thread.isAlive()) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				interrupted = true;
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
	}

	private void onUpdateFailed(Exception e) {
		ErrorCallback callback = errorCallback;
		if (callback != null) {
			callback.onError(e);
		} else {
			util.Log.error("Engine update failed", e);
		}
	}

	/**
	 * The update thread: a looper thread whose queue carries one frame message at a time, so
	 * handlers created on it (gesture detectors, for example) get their messages between frames.
	 */
	private final class UpdateThread extends Thread {
		private Handler handler;
		private Looper looper;
		private long last;

		UpdateThread() {
			super("UpdateThread");
			// A daemon thread does not keep the process alive on its own.
			setDaemon(true);
		}

		@Override
		public void run() {
			// The looper must exist before the handler, which binds to this thread's queue.
			Looper.prepare();
			looper = Looper.myLooper();
			handler = new Handler(looper);
			// Stop may already have run; then no frame is posted and no loop starts.
			if (!running) {
				return;
			}
			// The first frame's elapsed time is measured from here.
			last = System.nanoTime();
			handler.post(frame);
			try {
				Looper.loop();
			} catch (Exception e) {
				// A message other than a frame failed; it ends the loop like a failed frame.
				running = false;
				onUpdateFailed(e);
			}
		}

		private final Runnable frame = new Runnable() {
			@Override
			public void run() {
				if (!running) {
					looper.quit();
					return;
				}
				long now = System.nanoTime();
				try {
					onUpdate(now - last);
				} catch (InterruptedException e) {
					// An interrupt, such as one during FrameLimitedEngine's sleep, quits without
					// the error callback.
					looper.quit();
					return;
				} catch (Exception e) {
					// A failed update ends the loop; the callback decides what the app does.
					running = false;
					looper.quit();
					onUpdateFailed(e);
					return;
				}
				// Updated only after a successful step.
				last = now;
				if (running) {
					// One frame message at a time lets other messages on this looper run between
					// frames.
					handler.post(this);
				} else {
					looper.quit();
				}
			}
		};
	}
}

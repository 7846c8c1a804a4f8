package settings;

import app.camera.RenderState;

import policies.FullScreenPolicy;

/**
 * Options bag read by the engine (camera, audio managers, touch queueing) and by the activity
 * (window flags, orientation, volume stream).
 */
public class EngineSettings {
	private final boolean fullScreen;
	private final ScreenMode screenMode;
	private final FullScreenPolicy policy;
	private final RenderState camera;

	/**
	 * Both default to false, so audio has to be asked for explicitly.
	 */
	private boolean soundNeeded = false;
	private boolean musicNeeded = false;

	/**
	 * One TouchSettings per instance. It is changed in place through getTouchSettings and never
	 * replaced.
	 */
	private final TouchSettings touchSettings = new TouchSettings();

	public EngineSettings(boolean fullScreen, ScreenMode screenMode, FullScreenPolicy policy, RenderState camera) {
		this.fullScreen = fullScreen;
		this.screenMode = screenMode;
		this.policy = policy;
		this.camera = camera;
	}

	/**
	 * Setters return this so calls chain, e.g. new
	 * EngineSettings(...).setSoundNeeded(true).setMusicNeeded(true).
	 */
	public final EngineSettings setSoundNeeded(boolean value) {
		soundNeeded = value;
		return this;
	}

	public final EngineSettings setMusicNeeded(boolean value) {
		musicNeeded = value;
		return this;
	}

	public final boolean isSoundNeeded() {
		return soundNeeded;
	}

	public final boolean isMusicNeeded() {
		return musicNeeded;
	}

	public final boolean isFullScreen() {
		return fullScreen;
	}

	public final ScreenMode getScreenMode() {
		return screenMode;
	}

	public final FullScreenPolicy getPolicy() {
		return policy;
	}

	public final RenderState getRenderState() {
		return camera;
	}

	public final TouchSettings getTouchSettings() {
		return touchSettings;
	}

	/**
	 * How touch events reach the scene.
	 */
	public static class TouchSettings {
		/**
		 * volatile, so a change made on one thread is seen by the thread that later reads it.
		 */
		private volatile boolean runOnUpdateThread = false;

		/**
		 * True queues touches from the UI thread and dispatches them at the start of the next
		 * engine update; false dispatches them at once on the calling thread.
		 */
		public final TouchSettings setRunOnUpdateThread(boolean value) {
			runOnUpdateThread = value;
			return this;
		}

		public final boolean isRunOnUpdateThread() {
			return runOnUpdateThread;
		}
	}
}

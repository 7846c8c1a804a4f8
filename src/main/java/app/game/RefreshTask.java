/*
 * When run, pauses the level map scene; its back-key handler posts this task.
 */
package app.game;

final class RefreshTask implements Runnable {
	private LevelMapScene levelmapscene;

	@Override
	public final void run() {
		levelmapscene.pause();
	}

	RefreshTask(LevelMapScene levelmapscene) {
		super();
		this.levelmapscene = levelmapscene;
	}

}

/*
 * When run, pauses the level map scene held by its ReturnTask.
 */
package app.game;

final class ExitTask implements Runnable {
	private ReturnTask task;

	@Override
	public final void run() {
		task.levelmapscene.pause();
	}

	ExitTask(ReturnTask task) {
		this.task = task;
	}
}

/*
 * Hides the screen held by the given ShowDialogTask, then calls onPause on that screen's context.
 */
package screens;

final class ReloadLevelTask implements Runnable {

	private ShowDialogTask	showDialogTask;

	ReloadLevelTask(final ShowDialogTask showDialogTask) {
		this.showDialogTask = showDialogTask;
	}

	@Override
	public final void run() {
		showDialogTask.screen.hide();
		showDialogTask.screen.context.onPause();
	}
}

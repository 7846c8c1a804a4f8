/*
 * Takes the same steps as the level reload: hides the ShowDialogTask's screen, then calls onPause
 * on its context.
 */
package screens;

final class ReloadMenuTask implements Runnable {

	private ShowDialogTask	showDialogTask;

	ReloadMenuTask(final ShowDialogTask showDialogTask) {
		this.showDialogTask = showDialogTask;
	}

	@Override
	public final void run() {
		showDialogTask.screen.hide();
		showDialogTask.screen.context.onPause();
	}
}

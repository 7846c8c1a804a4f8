package screens;

final class ReloadLevelTask implements Runnable {

	private ShowDialogTask	showDialogTask;

	ReloadLevelTask(final ShowDialogTask thi) {
		showDialogTask = thi;
	}

	@Override
	public final void run() {
		showDialogTask.screen.hide();
		showDialogTask.screen.context.onPause();
	}
}

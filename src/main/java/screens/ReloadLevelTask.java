package screens;

final class ReloadLevelTask implements Runnable {

	private ShowDialogTask	showDialogTask;

	ReloadLevelTask(final ShowDialogTask thi) {
		showDialogTask = thi;
	}

	@Override
	public final void run() {
		showDialogTask.menuScreen.close();
		showDialogTask.menuScreen.parentScreen.onPause();
	}
}

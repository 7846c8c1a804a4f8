package screens;

final class ReloadMenuTask implements Runnable {

	private ShowDialogTask	menuHolder;

	ReloadMenuTask(final ShowDialogTask thi) {
		menuHolder = thi;
	}

	@Override
	public final void run() {
		menuHolder.screen.hide();
		menuHolder.screen.context.onPause();
	}
}

package screens;

final class ReloadMenuTask implements Runnable {

	private MenuHolder	menuHolder;

	ReloadMenuTask(final MenuHolder thi) {
		menuHolder = thi;
	}

	@Override
	public final void run() {
		menuHolder.screen.close();
		menuHolder.screen.parentScreen.onPause();
	}
}

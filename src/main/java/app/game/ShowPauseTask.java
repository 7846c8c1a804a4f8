/*
 * Shows the app's ad view when the task runs.
 */
package app.game;

import com.valberia.icebreaker.GameApp;

final class ShowPauseTask implements Runnable {

    private Task task;

    ShowPauseTask(final Task task) {
        this.task = task;
    }

    @Override
    public final void run() {
    	GameApp.instance.getAdView().show();
    }
}

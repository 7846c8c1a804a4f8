/*
 * Back-button task that posts an ExitTask to the app's queue, which then pauses the level map
 * scene.
 */
package app.game;

import com.valberia.icebreaker.GameApp;

final class ReturnTask implements Runnable {
	final LevelMapScene levelmapscene;

	ReturnTask(LevelMapScene levelmapscene){
		this.levelmapscene = levelmapscene;
	}

	@Override
	public final void run(){
		GameApp.instance.post(new ExitTask(this));
	}
}

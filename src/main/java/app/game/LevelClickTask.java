/*
 * Passed to playCell by the gesture listener; when run, it posts a LevelSelectTask for the same
 * row index to the app's queue.
 */
package app.game;

import com.valberia.icebreaker.GameApp;

final class LevelClickTask implements Runnable {
    final LevelMapScene owner;
    private final int index;

    LevelClickTask(LevelMapScene scene, int index) {
        owner = scene;
        this.index = index;
    }

    @Override
    public final void run() {
        GameApp.instance.post(new LevelSelectTask(this, index));
    }
}

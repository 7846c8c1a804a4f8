/*
 * Bridges an action chain to a Runnable: each time the action fires, the same task given at
 * construction is posted again.
 */
package app.board;

import app.action.ActionListener;
import event.Event;
import com.valberia.icebreaker.GameApp;

/**
 * Posts the task through GameApp.instance when its action fires.
 */
final class AppRunListener implements ActionListener {
   private LevelScene board;
   private final Runnable task;
   AppRunListener(LevelScene board, Runnable task) {
      super();
      this.board = board;
      this.task = task;
   }

   @Override
   public final void onAction(Event modifier, Object item) {
      GameApp.instance.post(this.task);
   }
}

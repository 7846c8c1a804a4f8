package app.board;

import app.action.ActionListener;
import event.Event;
import com.valberia.icebreaker.GameApp;

/**
 * Posts the task through GameApp.instance instead of running it inside the action callback.
 */
final class PostRunListener implements ActionListener {
   private LevelScene board;
   private final Runnable task;
   PostRunListener(LevelScene var1, Runnable var2) {
      super();
      this.board = var1;
      this.task = var2;
   }

   @Override
   public final void onAction(Event var1, Object var2) {
      GameApp.instance.post(this.task);
   }
}

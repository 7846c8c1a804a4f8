package app.board;

import app.action.ActionListener;
import event.Event;

/**
 * After the queue shift settles, asks the board whether a launch can happen.
 */
final class RefreshListener implements ActionListener {
   private ShiftQueueListener shift;
   RefreshListener(ShiftQueueListener var1) {
      super();
      this.shift = var1;
   }

   @Override
   public final void onAction(Event var1, Object var2) {
      LevelScene.checkLaunch(this.shift.chain.board);
   }
}

package app.board;

import app.action.ActionListener;
import event.Event;

/**
 * After the queue shift settles, asks the board whether a launch can happen.
 */
final class RefreshListener implements ActionListener {
   private ShiftQueueListener shift;
   RefreshListener(ShiftQueueListener shift) {
      super();
      this.shift = shift;
   }

   @Override
   public final void onAction(Event modifier, Object item) {
      LevelScene.checkLaunch(this.shift.spawn.board);
   }
}

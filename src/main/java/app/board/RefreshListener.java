package app.board;

import app.action.ActionListener;
import event.Event;

/**
 * After the queue shift settles, moves the board on to its next turn.
 */
final class RefreshListener implements ActionListener {
   private ShiftQueueListener shift;
   RefreshListener(ShiftQueueListener shift) {
      super();
      this.shift = shift;
   }

   @Override
   public final void onAction(Event modifier, Object item) {
      LevelScene.nextTurn(this.shift.spawn.board);
   }
}

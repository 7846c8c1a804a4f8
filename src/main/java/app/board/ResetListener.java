/*
 * Action callback that resets the board's iceBoard each time it fires; iceBoard must be set by
 * then.
 */
package app.board;

import app.action.ActionListener;
import event.Event;

final class ResetListener implements ActionListener {
   private LevelScene board;
   ResetListener(LevelScene board) {
      super();
      this.board = board;
   }

   @Override
   public final void onAction(Event modifier, Object item) {
      this.board.iceBoard.reset();
   }
}

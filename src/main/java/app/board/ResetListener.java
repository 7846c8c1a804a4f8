package app.board;

import app.action.ActionListener;
import event.Event;

/**
 * Resets the ice board when its action fires.
 */
final class ResetListener implements ActionListener {
   private LevelScene board;
   ResetListener(LevelScene var1) {
      super();
      this.board = var1;
   }

   @Override
   public final void onAction(Event var1, Object var2) {
      this.board.iceBoard.reset();
   }
}

package app.board;

import app.action.ActionListener;
import event.Event;
import app.ui.Button;

/**
 * Hides the given button when its action fires; the board is held but not used.
 */
final class ClosePanelListener implements ActionListener {
   private LevelScene board;
   private final Button button;
   ClosePanelListener(LevelScene var1, Button var2) {
      super();
      this.board = var1;
      this.button = var2;
   }

   @Override
   public final void onAction(Event var1, Object var2) {
      this.button.hide();
   }
}

/*
 * Action callback that hides the button it was built with, each time its action fires.
 */
package app.board;

import app.action.ActionListener;
import event.Event;
import app.ui.Button;

final class ClosePanelListener implements ActionListener {
   private LevelScene board;
   private final Button button;
   ClosePanelListener(LevelScene board, Button button) {
      super();
      this.board = board;
      this.button = button;
   }

   @Override
   public final void onAction(Event modifier, Object item) {
      this.button.hide();
   }
}

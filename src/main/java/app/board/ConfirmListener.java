package app.board;

import app.action.ActionListener;
import event.Event;
import app.scene.LabelItem;
import app.font.TextLabel;

/**
 * Takes the text label off the board, then hides the item that held it.
 */
final class ConfirmListener implements ActionListener {
   private LevelScene board;
   private final TextLabel label;
   private final LabelItem item;
   ConfirmListener(LevelScene board, TextLabel label, LabelItem item) {
      super();
      this.board = board;
      this.label = label;
      this.item = item;
   }

   @Override
   public final void onAction(Event modifier, Object item) {
      this.board.removeLabel(this.label);
      this.item.hide();
   }
}

package app.board;

import app.action.ActionListener;
import event.Event;
import app.scene.LabelItem;
import app.font.TextLabel;

/**
 * Shows the text label on the board, then hides the panel that held it.
 */
final class ConfirmListener implements ActionListener {
   private LevelScene board;
   private final TextLabel sprite;
   private final LabelItem panel;
   ConfirmListener(LevelScene var1, TextLabel var2, LabelItem var3) {
      super();
      this.board = var1;
      this.sprite = var2;
      this.panel = var3;
   }

   @Override
   public final void onAction(Event var1, Object var2) {
      this.board.showLabel(this.sprite);
      this.panel.hide();
   }
}

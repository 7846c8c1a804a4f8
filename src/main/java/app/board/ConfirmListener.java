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
   ConfirmListener(LevelScene board, TextLabel sprite, LabelItem panel) {
      super();
      this.board = board;
      this.sprite = sprite;
      this.panel = panel;
   }

   @Override
   public final void onAction(Event modifier, Object item) {
      this.board.showLabel(this.sprite);
      this.panel.hide();
   }
}

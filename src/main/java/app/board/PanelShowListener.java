package app.board;

import app.action.ActionListener;
import app.effect.ShadowSprite;
import event.Event;

/**
 * Shows the shadow panel on the board when its action fires.
 */
final class PanelShowListener implements ActionListener {
   private LevelScene board;
   private final ShadowSprite panel;
   PanelShowListener(LevelScene board, ShadowSprite panel) {
      super();
      this.board = board;
      this.panel = panel;
   }

   @Override
   public final void onAction(Event modifier, Object item) {
      this.board.showShadow(this.panel);
   }
}

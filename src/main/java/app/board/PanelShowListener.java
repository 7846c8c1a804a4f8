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
   PanelShowListener(LevelScene var1, ShadowSprite var2) {
      super();
      this.board = var1;
      this.panel = var2;
   }

   @Override
   public final void onAction(Event var1, Object var2) {
      this.board.showShadow(this.panel);
   }
}

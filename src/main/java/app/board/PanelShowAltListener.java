package app.board;

import app.action.ActionListener;
import app.effect.ShadowSprite;
import event.Event;

/**
 * Same as PanelShowListener: shows the shadow panel when its action fires.
 */
final class PanelShowAltListener implements ActionListener {
   private LevelScene board;
   private final ShadowSprite panel;
   PanelShowAltListener(LevelScene var1, ShadowSprite var2) {
      super();
      this.board = var1;
      this.panel = var2;
   }

   @Override
   public final void onAction(Event var1, Object var2) {
      this.board.showShadow(this.panel);
   }
}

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
   PanelShowAltListener(LevelScene board, ShadowSprite panel) {
      super();
      this.board = board;
      this.panel = panel;
   }

   @Override
   public final void onAction(Event modifier, Object item) {
      this.board.showShadow(this.panel);
   }
}

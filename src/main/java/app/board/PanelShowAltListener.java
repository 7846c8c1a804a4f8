package app.board;

import app.action.ActionListener;
import app.effect.ShadowSprite;
import event.Event;

/**
 * Same as PanelShowListener: takes the shadow label off the board when its action fires.
 */
final class PanelShowAltListener implements ActionListener {
   private LevelScene board;
   private final ShadowSprite label;
   PanelShowAltListener(LevelScene board, ShadowSprite label) {
      super();
      this.board = board;
      this.label = label;
   }

   @Override
   public final void onAction(Event modifier, Object item) {
      this.board.removeShadow(this.label);
   }
}

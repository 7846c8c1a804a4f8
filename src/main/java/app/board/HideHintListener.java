package app.board;

import app.action.ActionListener;
import event.Event;
import app.game.LevelScreen;

/**
 * Resets the left button's frame and opens the pause menu.
 */
final class HideHintListener implements ActionListener {
   private LevelScene board;
   HideHintListener(LevelScene var1) {
      super();
      this.board = var1;
   }

   @Override
   public final void onAction(Event var1, Object var2) {
      this.board.leftButton.setFrame(0);
      LevelScreen.current.openPauseMenu();
   }
}

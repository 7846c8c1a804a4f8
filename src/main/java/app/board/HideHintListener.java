package app.board;

import app.action.ActionListener;
import event.Event;
import app.game.LevelScreen;

/**
 * Resets the pause button's frame and opens the pause menu.
 */
final class HideHintListener implements ActionListener {
   private LevelScene board;
   HideHintListener(LevelScene board) {
      super();
      this.board = board;
   }

   @Override
   public final void onAction(Event modifier, Object item) {
      this.board.pauseButton.setFrame(0);
      LevelScreen.current.openPauseMenu();
   }
}

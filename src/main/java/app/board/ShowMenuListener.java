package app.board;

import app.action.ActionListener;
import event.Event;
import app.game.LevelScreen;

/**
 * Resets the help button's frame and opens the main menu.
 */
final class ShowMenuListener implements ActionListener {
   private LevelScene board;
   ShowMenuListener(LevelScene board) {
      super();
      this.board = board;
   }

   @Override
   public final void onAction(Event var1, Object var2) {
      this.board.helpButton.setFrame(0);
      LevelScreen.current.openHelp();
   }
}

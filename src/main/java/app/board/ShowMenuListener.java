package app.board;

import app.action.ActionListener;
import event.Event;
import app.game.LevelScreen;

/**
 * Resets the right button's frame and opens the main menu.
 */
final class ShowMenuListener implements ActionListener {
   private LevelScene board;
   ShowMenuListener(LevelScene var1) {
      super();
      this.board = var1;
   }

   @Override
   public final void onAction(Event var1, Object var2) {
      this.board.rightButton.setFrame(0);
      LevelScreen.current.openHelp();
   }
}

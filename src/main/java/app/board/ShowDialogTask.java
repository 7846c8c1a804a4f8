package app.board;

import app.effect.FlashSprite;

/**
 * Runnable that shows the flash panel on the board.
 */
final class ShowDialogTask implements Runnable {
   private LevelScene board;
   private final FlashSprite panel;
   ShowDialogTask(LevelScene board, FlashSprite panel) {
      super();
      this.board = board;
      this.panel = panel;
   }

   @Override
   public final void run() {
      this.board.showFlash(this.panel);
   }
}

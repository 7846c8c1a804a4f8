package app.board;

import app.effect.FlashSprite;

/**
 * Runnable that shows the flash panel on the board.
 */
final class ShowDialogTask implements Runnable {
   private LevelScene board;
   private final FlashSprite panel;
   ShowDialogTask(LevelScene var1, FlashSprite var2) {
      super();
      this.board = var1;
      this.panel = var2;
   }

   @Override
   public final void run() {
      this.board.showFlash(this.panel);
   }
}

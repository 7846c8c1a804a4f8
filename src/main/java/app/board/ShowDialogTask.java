package app.board;

import app.effect.FlashSprite;

/**
 * Runnable that takes the flash off the board.
 */
final class ShowDialogTask implements Runnable {
   private LevelScene board;
   private final FlashSprite flash;
   ShowDialogTask(LevelScene board, FlashSprite flash) {
      super();
      this.board = board;
      this.flash = flash;
   }

   @Override
   public final void run() {
      this.board.removeFlash(this.flash);
   }
}

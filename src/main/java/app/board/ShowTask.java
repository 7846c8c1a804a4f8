package app.board;

import app.effect.ConfettiBurst;

/**
 * Runnable that shows the confetti burst on the board.
 */
final class ShowTask implements Runnable {
   private LevelScene board;
   private final ConfettiBurst dialog;
   ShowTask(LevelScene var1, ConfettiBurst var2) {
      super();
      this.board = var1;
      this.dialog = var2;
   }

   @Override
   public final void run() {
      this.board.showBurst(this.dialog);
   }
}

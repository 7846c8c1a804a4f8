package app.board;

import app.effect.ConfettiBurst;

/**
 * Runnable that shows the confetti burst on the board.
 */
final class ShowTask implements Runnable {
   private LevelScene board;
   private final ConfettiBurst dialog;
   ShowTask(LevelScene board, ConfettiBurst dialog) {
      super();
      this.board = board;
      this.dialog = dialog;
   }

   @Override
   public final void run() {
      this.board.showBurst(this.dialog);
   }
}

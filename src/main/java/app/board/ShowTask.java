package app.board;

import app.effect.ConfettiBurst;

/**
 * Runnable that takes the confetti burst off the board.
 */
final class ShowTask implements Runnable {
   private LevelScene board;
   private final ConfettiBurst burst;
   ShowTask(LevelScene board, ConfettiBurst burst) {
      super();
      this.board = board;
      this.burst = burst;
   }

   @Override
   public final void run() {
      this.board.removeBurst(this.burst);
   }
}

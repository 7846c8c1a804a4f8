package app.board;

/**
 * Runnable that moves the board on to its next turn.
 */
final class RefreshTask implements Runnable {
   private LevelScene board;
   RefreshTask(LevelScene board) {
      super();
      this.board = board;
   }

   @Override
   public final void run() {
      LevelScene.nextTurn(this.board);
   }
}

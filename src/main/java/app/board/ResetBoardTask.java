package app.board;

/**
 * Runnable that moves the board on to its next turn; its run body matches RefreshTask.
 */
final class ResetBoardTask implements Runnable {
   private LevelScene board;
   ResetBoardTask(LevelScene board) {
      super();
      this.board = board;
   }

   @Override
   public final void run() {
      LevelScene.nextTurn(this.board);
   }
}

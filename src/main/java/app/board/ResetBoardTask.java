package app.board;

/**
 * Runnable that re-checks launch state; its run body matches RefreshTask.
 */
final class ResetBoardTask implements Runnable {
   private LevelScene board;
   ResetBoardTask(LevelScene board) {
      super();
      this.board = board;
   }

   @Override
   public final void run() {
      LevelScene.checkLaunch(this.board);
   }
}

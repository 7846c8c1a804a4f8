package app.board;

/**
 * Runnable that re-checks launch state; its run body matches RefreshTask.
 */
final class ResetBoardTask implements Runnable {
   private LevelScene board;
   ResetBoardTask(LevelScene var1) {
      super();
      this.board = var1;
   }

   @Override
   public final void run() {
      LevelScene.checkLaunch(this.board);
   }
}

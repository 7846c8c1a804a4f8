package app.board;

/**
 * Runnable that re-checks whether a launch can happen.
 */
final class RefreshTask implements Runnable {
   private LevelScene board;
   RefreshTask(LevelScene var1) {
      super();
      this.board = var1;
   }

   @Override
   public final void run() {
      LevelScene.checkLaunch(this.board);
   }
}

package app.board;

/**
 * Runnable that re-checks whether a launch can happen.
 */
final class RefreshTask implements Runnable {
   private LevelScene board;
   RefreshTask(LevelScene board) {
      super();
      this.board = board;
   }

   @Override
   public final void run() {
      LevelScene.checkLaunch(this.board);
   }
}

package app.board;

/**
 * Runnable wrapper that shows the board's queue when run, for posting to another thread or queue.
 */
final class BoardRefreshTask implements Runnable {
   private LevelScene board;
   BoardRefreshTask(LevelScene board) {
      super();
      this.board = board;
   }

   @Override
   public final void run() {
      LevelScene.showQueue(this.board);
   }
}

package app.board;

/**
 * Re-checks launch state, then shows the hint label.
 */
final class RefreshLayoutTask implements Runnable {
   private LevelScene board;
   RefreshLayoutTask(LevelScene board) {
      super();
      this.board = board;
   }

   @Override
   public final void run() {
      LevelScene.checkLaunch(this.board);
      this.board.showHintLabel();
   }
}

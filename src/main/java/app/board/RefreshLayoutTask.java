package app.board;

/**
 * Moves the board on to its next turn, then shows the ready label.
 */
final class RefreshLayoutTask implements Runnable {
   private LevelScene board;
   RefreshLayoutTask(LevelScene board) {
      super();
      this.board = board;
   }

   @Override
   public final void run() {
      LevelScene.nextTurn(this.board);
      this.board.showReadyLabel();
   }
}

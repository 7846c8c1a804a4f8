package app.board;

/**
 * After a round ends, moves on to the next turn unless the board is waiting, and updates the HUD
 * progress.
 */
final class PostUpdateTask implements Runnable {
   private RoundEndListener listener;
   PostUpdateTask(RoundEndListener listener) {
      super();
      this.listener = listener;
   }

   @Override
   public final void run() {
      if(!this.listener.board.waiting) {
         LevelScene.nextTurn(this.listener.board);
      }

      // The null check guards only the HUD update; the next turn above still starts when
      // iceBoard is null.
      if(this.listener.board.iceBoard != null) {
         this.listener.board.hud.setProgress(this.listener.board.iceBoard.getProgress());
      }

   }
}

package app.board;

import app.action.ActionListener;
import event.Event;
import app.sprite.Sprite;
import node.Node;

/**
 * Totals the chain's points, shows praise on the last chain element, then runs PostUpdateTask
 * after scrolling.
 */
final class RoundEndListener implements ActionListener {
   final LevelScene board;
   RoundEndListener(LevelScene var1) {
      super();
      this.board = var1;
   }

   @Override
   public final void onAction(Event var1, Object var2) {
      int var3 = 0;

      for(int var4 = 0; var4 < this.board.chain.size(); ++var4) {
         var3 += ((Sprite)this.board.chain.get(var4)).getPoints();
      }

      float var5 = this.board.iceBoard.getBonus(var3);
      // Assumes the chain is non-empty and its last element is a Board; an empty chain makes the
      // index -1.
      this.board.showRating(var5, (Node)this.board.chain.get(this.board.chain.size() - 1));
      LevelScene.runAfterScroll(this.board, new PostUpdateTask(this));
   }
}

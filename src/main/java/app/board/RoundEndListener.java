/*
 * Action callback for the end of a chain: it totals the points of every sprite in board.chain,
 * shows the iceBoard bonus as a rating at the chain's last sprite, then defers PostUpdateTask
 * until scrolling ends.
 */
package app.board;

import app.action.ActionListener;
import event.Event;
import app.sprite.Sprite;
import node.Node;

final class RoundEndListener implements ActionListener {
   final LevelScene board;
   RoundEndListener(LevelScene board) {
      super();
      this.board = board;
   }

   @Override
   public final void onAction(Event modifier, Object item) {
      int points = 0;

      for(int i = 0; i < this.board.chain.size(); ++i) {
         points += ((Sprite)this.board.chain.get(i)).getPoints();
      }

      float bonus = this.board.iceBoard.getBonus(points);
      // The chain must not be empty here, or the index size-1 becomes -1.
      this.board.showRating(bonus, (Node)this.board.chain.get(this.board.chain.size() - 1));
      LevelScene.runAfterScroll(this.board, new PostUpdateTask(this));
   }
}

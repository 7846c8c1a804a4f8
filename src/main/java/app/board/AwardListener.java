package app.board;

import app.action.ActionListener;
import event.Event;
import node.Node;
import app.sprite.Sprite;

/**
 * Shows a fixed 50000-point gain at the sprite; when award is set, it first moves the board to
 * phase 4 and shakes it.
 */
final class AwardListener implements ActionListener {
   private LevelScene board;
   private final boolean award;
   private final Sprite sprite;
   AwardListener(LevelScene var1, boolean var2, Sprite var3) {
      super();
      this.board = var1;
      this.award = var2;
      this.sprite = var3;
   }

   @Override
   public final void onAction(Event var1, Object var2) {
      if(this.award) {
         LevelScene.setPhase(this.board, 4);
         LevelScene.shakeBoard(this.board, 1.5F);
      }

      this.board.showScoreGain(50000, (Node)this.sprite);
   }
}

package app.board;

import app.action.ActionListener;
import event.Event;
import app.sprite.Sprite;

/**
 * Shows a fixed 50000-point gain at the sprite; when award is set, it first moves the board to
 * phase 4 and sets its state timer to 1.5 s.
 */
final class AwardListener implements ActionListener {
   private LevelScene board;
   private final boolean award;
   private final Sprite sprite;
   AwardListener(LevelScene board, boolean award, Sprite sprite) {
      super();
      this.board = board;
      this.award = award;
      this.sprite = sprite;
   }

   @Override
   public final void onAction(Event modifier, Object item) {
      if(this.award) {
         LevelScene.setPhase(this.board, 4);
         LevelScene.setStateTimer(this.board, 1.5F);
      }

      this.board.showScoreGain(50000, this.sprite);
   }
}

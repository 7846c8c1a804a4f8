package app.board;

import app.action.ActionListener;
import event.Event;
import app.sprite.Sprite;

/**
 * Marks the sprite as hit, shows its hit effect and its points.
 */
final class ChainListener implements ActionListener {
   private LevelScene board;
   private final Sprite sprite;
   ChainListener(LevelScene board, Sprite sprite) {
      super();
      this.board = board;
      this.sprite = sprite;
   }

   @Override
   public final void onAction(Event modifier, Object item) {
      this.sprite.markHit();
      LevelScene.showHitEffect(this.board, this.sprite);
      this.board.showScoreGain(this.sprite.getPoints(), this.sprite);
   }
}

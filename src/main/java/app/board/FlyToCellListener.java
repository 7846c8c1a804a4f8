/*
 * Action callback that creates a title sprite centred on the anchor node and flies it across the
 * board to the score panel's coin icon, scaling it to 0.8 on the way. ShowResultListener, given to
 * the same Parallel, removes the title and animates the coin counter.
 */
package app.board;

import app.action.ActionChain;
import app.action.ActionListener;
import app.action.Delay;
import app.action.MoveTo;
import app.action.Parallel;
import app.action.ScaleTo;
import app.effect.TitleSprite;
import event.Event;
import node.Node;

/**
 * When its action fires, launches a title sprite from the anchor cell toward the score panel's
 * coin icon.
 */
final class FlyToCellListener implements ActionListener {
   /**
    * Package-visible because ShowResultListener reads it to remove the title.
    */
   final LevelScene board;
   private final Node anchor;
   private final ScorePanel scorePanel;
   FlyToCellListener(LevelScene board, Node anchor, ScorePanel scorePanel) {
      super();
      this.board = board;
      this.anchor = anchor;
      this.scorePanel = scorePanel;
   }

   @Override
   public final void onAction(Event modifier, Object item) {
      TitleSprite title = new TitleSprite();
      float startX = this.anchor.getX() + (this.anchor.getWidth() - title.getWidth()) / 2.0F;
      float startY = this.anchor.getY() + (this.anchor.getHeight() - title.getHeight()) / 2.0F;
      // The panel coordinates minus the board's offset give the target in the board's own space.
      float targetX = this.scorePanel.getCoinIconX() - this.board.x;
      float targetY = this.scorePanel.getCoinIconY() - this.board.y;
      // flight time grows with the distance, measured in anchor heights
      float duration = 0.15F * ((float)Math.sqrt((double)((startX - targetX) * (startX - targetX) + (startY - targetY) * (startY - targetY))) / this.anchor.getHeight());
      // Duration example: a 400-unit flight with a 50-unit anchor is 8 heights, so it takes 1.2 s.
      title.setPosition(startX, startY);
      title.runAction(new Parallel(new ShowResultListener(this, title, this.scorePanel), new ActionChain(new MoveTo(duration, startX, targetX, startY, targetY), new Delay(0.2F)), new ScaleTo(duration, title.getScale(), 0.8F)));
      this.board.addTitle(title);
   }
}

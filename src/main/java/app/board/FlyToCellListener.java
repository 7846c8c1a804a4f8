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
 * star icon.
 */
final class FlyToCellListener implements ActionListener {
   final LevelScene board;
   private final Node anchor;
   private final ScorePanel scorePanel;
   FlyToCellListener(LevelScene var1, Node var2, ScorePanel var3) {
      super();
      this.board = var1;
      this.anchor = var2;
      this.scorePanel = var3;
   }

   @Override
   public final void onAction(Event var1, Object var2) {
      TitleSprite var3 = new TitleSprite();
      float var4 = this.anchor.getX() + (this.anchor.getWidth() - var3.getWidth()) / 2.0F;
      float var5 = this.anchor.getY() + (this.anchor.getHeight() - var3.getHeight()) / 2.0F;
      // Converts the score panel's position into board coordinates by subtracting the board's
      // offset.
      float var6 = this.scorePanel.getCenterX() - this.board.x;
      float var7 = this.scorePanel.getCenterY() - this.board.y;
      // flight time grows with the distance, measured in anchor heights
      float var8 = 0.15F * ((float)Math.sqrt((double)((var4 - var6) * (var4 - var6) + (var5 - var7) * (var5 - var7))) / this.anchor.getHeight());
      var3.setPosition(var4, var5);
      // The trailing 0.2 s delay keeps the parallel group running after the move ends, so the
      // result listener fires after the title has settled.
      var3.runAction(new Parallel(new ShowResultListener(this, var3, this.scorePanel), new ActionChain(new MoveTo(var8, var4, var6, var5, var7), new Delay(0.2F)), new ScaleTo(var8, var3.getScale(), 0.8F)));
      this.board.addTitle(var3);
   }
}

/*
 * Action callback that builds a shape of the given type at the anchor's centre and flies it, with
 * back-in easing, to queue slot 0 while shrinking it from 1 to 0.9, the slot 0 scale.
 * ShiftQueueListener then moves it into the queue.
 */
package app.board;

import app.action.ActionListener;
import app.action.MoveTo;
import app.action.Parallel;
import app.action.ScaleTo;
import app.easing.BackInEasing;
import event.Event;
import app.sprite.Sprite;
import node.Node;

final class SpawnListener implements ActionListener {
   final LevelScene board;
   private final int type;
   private final Node anchor;
   SpawnListener(LevelScene board, int type, Node anchor) {
      super();
      this.board = board;
      this.type = type;
      this.anchor = anchor;
   }

   @Override
   public final void onAction(Event modifier, Object item) {
      Sprite shape = LevelScene.createShape(this.board, this.type);
      float startX = this.anchor.getX() + (this.anchor.getWidth() - shape.getWidth()) / 2.0F;
      float startY = this.anchor.getY() + (this.anchor.getHeight() - shape.getHeight()) / 2.0F;
      float targetX = this.board.background.getX() + this.board.queueOffsets[0][0] - shape.getWidth() / 2.0F;
      float targetY = this.board.background.getY() + this.board.queueOffsets[0][1] - shape.getHeight() / 2.0F;
      // This uses the same distance rule as the title flight, 0.15 s per anchor height; e.g. 300
      // units over a 60-unit anchor takes 0.75 s.
      float duration = 0.15F * ((float)Math.sqrt((double)((startX - targetX) * (startX - targetX) + (startY - targetY) * (startY - targetY))) / this.anchor.getHeight());
      shape.setPosition(startX, startY);
      shape.runAction(new Parallel(new ShiftQueueListener(this, shape), new MoveTo(duration, startX, targetX, startY, targetY, BackInEasing.getInstance()), new ScaleTo(duration, 1.0F, 0.9F)));
      // The shape stays in extraShapes until it lands; ShiftQueueListener waits for this list to
      // empty.
      this.board.extraShapes.add(shape);
   }
}

package app.board;

import app.action.ActionListener;
import app.action.MoveTo;
import app.action.Parallel;
import app.action.ScaleTo;
import app.easing.BackInEasing;
import event.Event;
import app.sprite.Sprite;
import node.Node;

/**
 * Spawns a new shape at the anchor cell and flies it to the front slot of the queue.
 */
final class SpawnListener implements ActionListener {
   final LevelScene board;
   private final int index;
   private final Node anchor;
   SpawnListener(LevelScene var1, int var2, Node var3) {
      super();
      this.board = var1;
      this.index = var2;
      this.anchor = var3;
   }

   @Override
   public final void onAction(Event var1, Object var2) {
      Sprite var3 = LevelScene.createShape(this.board, this.index);
      float var4 = this.anchor.getX() + (this.anchor.getWidth() - var3.getWidth()) / 2.0F;
      float var5 = this.anchor.getY() + (this.anchor.getHeight() - var3.getHeight()) / 2.0F;
      // Target is queue slot 0, centred on its offset from the background.
      float var6 = this.board.background.getX() + this.board.queueOffsets[0][0] - var3.getWidth() / 2.0F;
      float var7 = this.board.background.getY() + this.board.queueOffsets[0][1] - var3.getHeight() / 2.0F;
      // Flight time is 0.15 s per anchor height of distance.
      float var8 = 0.15F * ((float)Math.sqrt((double)((var4 - var6) * (var4 - var6) + (var5 - var7) * (var5 - var7))) / this.anchor.getHeight());
      var3.setPosition(var4, var5);
      var3.runAction(new Parallel(new ShiftQueueListener(this, var3), new MoveTo(var8, var4, var6, var5, var7, BackInEasing.getInstance()), new ScaleTo(var8, 1.0F, 0.9F)));
      // The shape is tracked in extraShapes until ShiftQueueListener moves it into the queue.
      this.board.extraShapes.add(var3);
   }
}

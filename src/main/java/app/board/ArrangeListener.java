package app.board;

import app.action.ActionChain;
import app.action.ActionListener;
import effect.FadeIn;
import app.action.MoveTo;
import app.action.ScaleTo;
import app.action.Sequence;
import event.Event;
import app.game.LevelScreen;
import app.sprite.Sprite;

/**
 * Picks the front shape off the queue for dragging, unlocks the board and re-lays out the
 * remaining queue.
 */
final class ArrangeListener implements ActionListener {
   private LevelScene board;
   private final Sprite sprite;
   ArrangeListener(LevelScene var1, Sprite var2) {
      super();
      this.board = var1;
      this.sprite = var2;
   }

   @Override
   public final void onAction(Event var1, Object var2) {
      // Stops running animations first so they do not move the sprite away from the drag slot.
      this.sprite.stopActions();
      this.sprite.setPosition(this.board.centerX, this.board.slotY);
      this.board.queue.remove(this.sprite);
      this.board.draggedShape = this.sprite;
      LevelScene.setLocked(this.board, false);
      LevelScreen.current.showBombHelp(this.sprite.getType());

      // re-arrange the last five queued shapes, each one smaller than the one before
      for(int var3 = this.board.queue.size() - 1; var3 >= 0 && var3 >= this.board.queue.size() - 5; --var3) {
         int var4 = this.board.queue.size() - 1 - var3;
         Sprite var5 = (Sprite)this.board.queue.get(var3);
         float var6 = (float)Math.pow(0.8999999761581421D, (double)(var4 + 1));
         var5.runAction(new ScaleTo(0.1F, var5.getScale(), var6));
         // queueOffsets must hold at least five rows, one per visible slot.
         float var7 = this.board.background.getX() + this.board.queueOffsets[var4][0] - var5.getWidth() / 2.0F;
         float var8 = this.board.background.getY() + this.board.queueOffsets[var4][1] - var5.getHeight() / 2.0F;
         var5.runAction(new MoveTo(0.1F, var5.getX(), var7, var5.getY(), var8));
         // Only the oldest visible shape fades, delayed 0.1 s per slot, e.g. 0.4 s for slot 4.
         if(var3 == 0 || var3 == this.board.queue.size() - 5) {
            var5.runAction(new ActionChain(new Sequence((float)var4 * 0.1F), new FadeIn(0.5F)));
         }
      }

      this.board.onQueueShifted();
   }
}

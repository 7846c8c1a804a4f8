/*
 * Runs when a spawned shape lands. It moves the shape from extraShapes to the end of board.queue,
 * re-lays out the five newest queue entries as ArrangeListener does, hides the older ones and
 * plays sound 16. Only the arrival that empties extraShapes schedules the next turn, through
 * RefreshListener.
 */
package app.board;

import app.action.ActionChain;
import app.action.ActionListener;
import effect.FadeIn;
import app.action.MoveTo;
import app.action.ScaleTo;
import app.action.Sequence;
import event.Event;
import app.sprite.Sprite;
import app.assets.Sounds;

final class ShiftQueueListener implements ActionListener {
   /**
    * Package-visible so that RefreshListener can reach the board through it.
    */
   final SpawnListener spawn;
   private final Sprite sprite;
   ShiftQueueListener(SpawnListener spawn, Sprite sprite) {
      super();
      this.spawn = spawn;
      this.sprite = sprite;
   }

   @Override
   public final void onAction(Event modifier, Object item) {
      this.spawn.board.extraShapes.remove(this.sprite);
      // Appended last, so the shape takes slot 0 at scale 0.9; e.g. with seven queued, indices 6
      // down to 2 fill slots 0 to 4.
      this.spawn.board.queue.add(this.sprite);

      for(int i = this.spawn.board.queue.size() - 1; i >= 0 && i >= this.spawn.board.queue.size() - 5; --i) {
         int slot = this.spawn.board.queue.size() - 1 - i;
         Sprite shape = (Sprite)this.spawn.board.queue.get(i);
         float scale = (float)Math.pow(0.9F, (double)(slot + 1));
         shape.runAction(new ScaleTo(0.1F, shape.getScale(), scale));
         float targetX = this.spawn.board.background.getX() + this.spawn.board.queueOffsets[slot][0] - shape.getWidth() / 2.0F;
         float targetY = this.spawn.board.background.getY() + this.spawn.board.queueOffsets[slot][1] - shape.getHeight() / 2.0F;
         shape.runAction(new MoveTo(0.1F, shape.getX(), targetX, shape.getY(), targetY));
         if(i == 0 || i == this.spawn.board.queue.size() - 5) {
            shape.runAction(new ActionChain(new Sequence((float)slot * 0.1F), new FadeIn(0.5F)));
         }
      }

      // shapes beyond the last five are hidden
      for(int i = 0; i < this.spawn.board.queue.size() - 5; ++i) {
         Sprite shape = (Sprite)this.spawn.board.queue.get(i);
         // Reset followed by alpha 0 keeps entries beyond slot 4 invisible until a later re-layout
         // fades them in.
         shape.reset();
         shape.setAlpha(0.0F);
      }

      // The next turn is scheduled only after the last shape in flight has landed, half a
      // second later.
      if(this.spawn.board.extraShapes.isEmpty()) {
         this.sprite.runAction(new Sequence(0.5F, new RefreshListener(this)));
      }

      Sounds.instance.play(16);
   }
}

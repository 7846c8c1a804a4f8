/*
 * Action callback that turns a queued sprite into the board's dragged shape, animates the shapes
 * left in board.queue back into the display slots given by queueOffsets, then calls
 * onQueueShifted.
 */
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
 * Picks the front shape off the queue for dragging, ends any pan and re-lays out the
 * remaining queue.
 */
final class ArrangeListener implements ActionListener {
   private LevelScene board;
   private final Sprite sprite;
   ArrangeListener(LevelScene board, Sprite sprite) {
      super();
      this.board = board;
      this.sprite = sprite;
   }

   @Override
   public final void onAction(Event modifier, Object item) {
      // Actions are stopped first so that a move still running from an earlier re-layout cannot
      // pull the sprite away from the drag slot.
      this.sprite.stopActions();
      this.sprite.setPosition(this.board.centerX, this.board.slotY);
      // The sprite is removed before the loop, so the re-layout covers only the shapes that
      // remain.
      this.board.queue.remove(this.sprite);
      this.board.draggedShape = this.sprite;
      LevelScene.setPanning(this.board, false);
      LevelScreen.current.showBombHelp(this.sprite.getType());

      // re-arrange the last five queued shapes, each one smaller than the one before
      for(int i = this.board.queue.size() - 1; i >= 0 && i >= this.board.queue.size() - 5; --i) {
         // Slot 0 is the last queue entry, and the scale is 0.9 raised to slot+1, e.g. 0.9, 0.81,
         // down to about 0.59 in slot 4.
         int slot = this.board.queue.size() - 1 - i;
         Sprite shape = (Sprite)this.board.queue.get(i);
         float scale = (float)Math.pow(0.9F, (double)(slot + 1));
         shape.runAction(new ScaleTo(0.1F, shape.getScale(), scale));
         float targetX = this.board.background.getX() + this.board.queueOffsets[slot][0] - shape.getWidth() / 2.0F;
         float targetY = this.board.background.getY() + this.board.queueOffsets[slot][1] - shape.getHeight() / 2.0F;
         shape.runAction(new MoveTo(0.1F, shape.getX(), targetX, shape.getY(), targetY));
         // Only the earliest visible entry fades in (index 0 when five or fewer remain), delayed
         // by slot times 0.1 s, e.g. 0.4 s in slot 4.
         if(i == 0 || i == this.board.queue.size() - 5) {
            shape.runAction(new ActionChain(new Sequence((float)slot * 0.1F), new FadeIn(0.5F)));
         }
      }

      this.board.onQueueShifted();
   }
}

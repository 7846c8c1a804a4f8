/*
 * Runnable that drops one sprite from both the board's flyingShapes and stuckShapes collections,
 * whichever one holds it.
 */
package app.board;

import app.sprite.Sprite;

final class RemoveSpriteTask implements Runnable {
   private LevelScene board;
   private final Sprite sprite;
   RemoveSpriteTask(LevelScene board, Sprite sprite) {
      super();
      this.board = board;
      this.sprite = sprite;
   }

   @Override
   public final void run() {
      this.board.flyingShapes.remove(this.sprite);
      this.board.stuckShapes.remove(this.sprite);
   }
}

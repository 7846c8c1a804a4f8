/*
 * Pairs a sprite with a float depth so that DepthComparator can sort sprites by it.
 */
package app.board;

import app.sprite.Sprite;

public final class DepthSprite {
   private LevelScene board;
   public final Sprite sprite;
   public final float depth;
   public DepthSprite(LevelScene board, Sprite sprite, float depth) {
      super();
      this.board = board;
      this.sprite = sprite;
      this.depth = depth;
   }
}

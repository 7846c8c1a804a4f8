package app.board;

import app.sprite.Sprite;

/**
 * Pairs a sprite with a depth value so sprites can be ordered by depth.
 */
public final class DepthSprite {
   private LevelScene board;
   public final Sprite sprite;
   public final float depth;
   public DepthSprite(LevelScene var1, Sprite var2, float var3) {
      super();
      this.board = var1;
      this.sprite = var2;
      this.depth = var3;
   }
}

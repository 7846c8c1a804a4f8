package app.board;

import app.pool.ObjectPool;
import app.pool.PoolItem;
import app.assets.Sounds;
import app.scene.LabelItem;
import app.font.TextLabel;

/**
 * Pool of score labels; the size argument is ignored and the pool capacity is fixed at 10.
 */
final class SpritePool extends ObjectPool {
   private LevelScene board;
   SpritePool(LevelScene var1, int var2) {
      super(10);
      this.board = var1;
   }

   @Override
   protected final Object create() {
      return new LabelItem(new TextLabel(Sounds.instance.getFont(0), "100"));
   }

   @Override
   protected final void reset(PoolItem var1) {
      LabelItem var2 = (LabelItem)var1;
      TextLabel var3 = (TextLabel)var2.getLabel();
      // Resets the blend to the standard source-alpha, one-minus-source-alpha pair, 0x302 and
      // 0x303 in GL.
      var3.setBlend(770, 771);
      var3.reset();
      var3.setAlpha(1.0F);
      // Each reused label restarts fully opaque at 0.45 scale.
      var3.setScale(0.45F);
      super.reset(var2);
   }
}

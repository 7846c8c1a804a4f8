/*
 * Object pool of LabelItems, each wrapping a TextLabel in font 0 with the text "100". reset
 * restores a recycled label's blend, state, full opacity and 0.45 scale before the base pool reset
 * runs.
 */
package app.board;

import app.pool.ObjectPool;
import app.pool.PoolItem;
import app.assets.Sounds;
import app.scene.LabelItem;
import app.font.TextLabel;

import javax.microedition.khronos.opengles.GL10;

final class SpritePool extends ObjectPool {
   private LevelScene board;
   SpritePool(LevelScene board, int size) {
      super(10);
      this.board = board;
   }

   @Override
   protected final Object create() {
      return new LabelItem(new TextLabel(Sounds.instance.getFont(0), "100"));
   }

   @Override
   protected final void reset(PoolItem item) {
      LabelItem labelItem = (LabelItem)item;
      TextLabel label = labelItem.getLabel();
      // Resets the blend to the standard source-alpha, one-minus-source-alpha pair.
      label.setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
      label.reset();
      // Alpha and scale are set after label.reset, so they hold whatever that reset leaves behind.
      label.setAlpha(1.0F);
      label.setScale(0.45F);
      super.reset(labelItem);
   }
}

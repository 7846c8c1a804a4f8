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

/**
 * Moves a shape that has landed from extraShapes into the queue and rearranges the visible last
 * five.
 */
final class ShiftQueueListener implements ActionListener {
   final SpawnListener chain;
   private final Sprite sprite;
   ShiftQueueListener(SpawnListener var1, Sprite var2) {
      super();
      this.chain = var1;
      this.sprite = var2;
   }

   @Override
   public final void onAction(Event var1, Object var2) {
      // The shape moves from the in-flight list to the queue before sizes are read, so the newest
      // shape becomes slot 0.
      this.chain.board.extraShapes.remove(this.sprite);
      this.chain.board.queue.add(this.sprite);

      // Same layout as ArrangeListener: slot k scale is 0.9^(k+1), placed at queueOffsets[k].
      for(int var7 = this.chain.board.queue.size() - 1; var7 >= 0 && var7 >= this.chain.board.queue.size() - 5; --var7) {
         int var8 = this.chain.board.queue.size() - 1 - var7;
         Sprite var3 = (Sprite)this.chain.board.queue.get(var7);
         float var4 = (float)Math.pow(0.8999999761581421D, (double)(var8 + 1));
         var3.runAction(new ScaleTo(0.1F, var3.getScale(), var4));
         float var5 = this.chain.board.background.getX() + this.chain.board.queueOffsets[var8][0] - var3.getWidth() / 2.0F;
         float var6 = this.chain.board.background.getY() + this.chain.board.queueOffsets[var8][1] - var3.getHeight() / 2.0F;
         var3.runAction(new MoveTo(0.1F, var3.getX(), var5, var3.getY(), var6));
         if(var7 == 0 || var7 == this.chain.board.queue.size() - 5) {
            var3.runAction(new ActionChain(new Sequence((float)var8 * 0.1F), new FadeIn(0.5F)));
         }
      }

      // shapes beyond the last five are hidden
      for(int var7 = 0; var7 < this.chain.board.queue.size() - 5; ++var7) {
         Sprite var3 = (Sprite)this.chain.board.queue.get(var7);
         var3.reset();
         var3.setAlpha(0.0F);
      }

      // The launch check is scheduled only after the last shape in flight has landed, half a
      // second later.
      if(this.chain.board.extraShapes.isEmpty()) {
         this.sprite.runAction(new Sequence(0.5F, new RefreshListener(this)));
      }

      Sounds.instance.play(16);
   }
}

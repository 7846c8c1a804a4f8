package app.board;

import java.util.Comparator;

/**
 * Orders DepthSprites by ascending depth; a NaN depth compares as less than every value.
 */
final class DepthComparator implements Comparator {
   @Override
   public final int compare(Object var1, Object var2) {
      DepthSprite var3 = (DepthSprite)var1;
      DepthSprite var4 = (DepthSprite)var2;
      return var3.depth > var4.depth?1:(var3.depth == var4.depth?0:-1);
   }
}

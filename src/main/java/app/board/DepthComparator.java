/*
 * Orders DepthSprite objects by ascending depth and returns 0 for equal depths; any other type
 * fails the cast.
 */
package app.board;

import java.util.Comparator;

final class DepthComparator implements Comparator {
   @Override
   public final int compare(Object o1, Object o2) {
      DepthSprite first = (DepthSprite)o1;
      DepthSprite second = (DepthSprite)o2;
      return first.depth > second.depth?1:(first.depth == second.depth?0:-1);
   }
}

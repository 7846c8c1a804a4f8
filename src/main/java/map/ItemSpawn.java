/*
 * Immutable record of one item placement: x, y, width, height and kind, in the order TmxHandler
 * parses them.
 */
package map;

public final class ItemSpawn {

  public final int x;
  public final int y;
  public final int w;
  public final int h;
  public final int kind;

  public ItemSpawn(int x, int y, int w, int h, int kind) {
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
    this.kind = kind;
  }
}

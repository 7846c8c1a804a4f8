/*
 * Immutable record of one mine placement: x, y and kind.
 */
package map;

public final class MineSpawn {

  public final int x;
  public final int y;
  public final int kind;

  public MineSpawn(int x, int y, int kind) {
    this.x = x;
    this.y = y;
    this.kind = kind;
  }
}

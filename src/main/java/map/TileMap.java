/*
 * Level data parsed from map XML (texture name, item and mine spawns, coin count and bomb list),
 * plus the bitmap built for it. load needs setTextureName first. It reads the colour and alpha
 * assets named after that name, each through StreamWrapper, and merges them into a new ARGB_8888
 * bitmap. On success it recycles both sources. getBitmap hands out mutable copies, and recycle
 * frees the merged bitmap.
 */
package map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valberia.icebreaker.GameApp;
import com.valberia.icebreaker.iceshape.IceShapeUtils;
import app.texture2.StreamFilter;
import util.Log;
import util.Streams;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class TileMap {

  public static final int STAR_THRESHOLDS[] = {
    93, 97, 100
  };

  private static final StreamFilter streamWrapper = new StreamWrapper();

  /**
   * Returns null when the asset cannot be opened or decoded; the stream is closed either way.
   */
  private static Bitmap loadBitmap(Context context, String path) {
    Bitmap bitmap = null;
    InputStream inputStream = null;

    try {
      BitmapFactory.Options opts = new BitmapFactory.Options();
      opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
      inputStream = context.getAssets().open(path);

      if (streamWrapper != null) {
        inputStream = streamWrapper.filter(inputStream);
        bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
      }
    } catch (IOException e) {
      Log.error("Failed loading Alpha in AssetTextureSource. AssetPath: " + path, e);
    } finally {
      Streams.close(inputStream);
    }

    return bitmap;
  }

  private String textureName;

  private Bitmap bitmap;

  /**
   * Holds ItemSpawn objects in parse order; mines holds MineSpawn objects the same way.
   */
  private List items;

  private int coinCount;

  private List mines;

  /**
   * Null until a bomb property is parsed.
   */
  private int bombs[];

  public TileMap() {
    textureName = null;
    bitmap = null;
    items = new ArrayList();
    coinCount = 0;
    mines = new ArrayList();
    bombs = null;
  }

  /**
   * A mutable copy, so callers may draw on it without changing the stored bitmap; null before a
   * successful load.
   */
  public Bitmap getBitmap() {
    return bitmap != null ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : null;
  }

  public void setCoinCount(int value) {
    coinCount = value;
  }

  public void addItem(ItemSpawn item) {
    items.add(item);
  }

  public void addMine(MineSpawn mine) {
    mines.add(mine);
  }

  public void setTextureName(String value) {
    textureName = value;
  }

  public void setBombs(int value[]) {
    bombs = value;
  }

  /**
   * Returns the internal list itself, so changes made through it change this map.
   */
  public List getItems() {
    return items;
  }

  public int getCoinCount() {
    return coinCount;
  }

  public List getMines() {
    return mines;
  }

  public int[] getBombs() {
    return bombs;
  }

  public boolean load() {
    boolean success = false;
    String alphaPath;
    Bitmap alpha;
    // A textureName of level1 reads texes/level1.tex, then texes/level1_a.tex.
    String texPath = String.format("texes/%s.tex", textureName);
    Bitmap tex = loadBitmap(GameApp.instance, texPath);

    if (tex != null) {
      alphaPath = String.format("texes/%s_a.tex", textureName);
      alpha = loadBitmap(GameApp.instance, alphaPath);

      if (alpha != null) {
        // The merged bitmap takes the colour texture's size.
        bitmap = Bitmap.createBitmap(tex.getWidth(), tex.getHeight(), Bitmap.Config.ARGB_8888);

        // On a failed merge, bitmap may stay set while the result is false.
        if (IceShapeUtils.mergeShapes(bitmap, tex, alpha)) {
          tex.recycle();
          alpha.recycle();

          success = true;
        }
      }
      // The colour bitmap is released on a failed load too.
      if (!success) {
        tex.recycle();
      }
    }

    return success;
  }

  /**
   * Calling it again does nothing, since the field is cleared.
   */
  public void recycle() {
    if (bitmap != null) {
      bitmap.recycle();
    }

    bitmap = null;
  }
}

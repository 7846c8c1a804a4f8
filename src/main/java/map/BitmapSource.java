/*
 * TextureSource over an Android Bitmap. The size is read once at construction, and copyBitmap and
 * clone each hand out a new ARGB_8888 copy rather than the held bitmap.
 */
package map;

import android.graphics.Bitmap;

import app.texture2.TextureSource;

public final class BitmapSource implements TextureSource {

  private final Bitmap bitmap;

  private final int width;

  private final int height;

  /**
   * bitmap must be non-null, since its size is read here.
   */
  public BitmapSource(Bitmap bitmap) {
    this.bitmap = bitmap;
    this.width = bitmap.getWidth();
    this.height = bitmap.getHeight();
  }

  @Override
  public int getHeight() {
    return height;
  }

  @Override
  public int getWidth() {
    return width;
  }

  @Override
  public Bitmap copyBitmap() {
    // A fresh immutable copy is made on every call, and the caller owns it.
    return bitmap.copy(Bitmap.Config.ARGB_8888, false);
  }

  @Override
  public Object clone() {
    // The clone wraps its own copy, so it shares no pixels with this source.
    return new BitmapSource(
               bitmap.copy(Bitmap.Config.ARGB_8888, false));
  }

  @Override
  public String toString() {
    // Gives, for example, BitmapSource(512 x 1024).
    return new StringBuilder()
           .append(this.getClass().getSimpleName())
           .append("(")
           .append(width)
           .append(" x ")
           .append(height)
           .append(")")
           .toString();
  }
}

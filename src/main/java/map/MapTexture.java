/*
 * Uploads a TileMap's bitmap as a new 512x1024 RGBA8888 texture page registered with the
 * renderer's TextureManager. load takes the copy that getBitmap returns and hands it to upload.
 */
package map;

import android.graphics.Bitmap;

import app.packing.Packer;
import com.valberia.icebreaker.GameApp;
import app.region.Texture;
import app.region.TextureFactory;
import app.page.PageFormat;
import app.page.TexturePage;
import texture.TextureManager;
import util.Log;

public final class MapTexture {

  private TexturePage texture = null;
  private Texture textureHandle = null;
  private boolean loaded = false;
  private Bitmap bitmap = null;

  private boolean upload() {
    // A page from an earlier successful upload is disposed and removed first, so repeated loads
    // replace it.
    if (loaded) {
      TextureManager textureManager = GameApp.instance.getRenderer().getTextureManager();
      textureHandle.dispose();
      textureManager.remove(texture);
      texture = null;
      textureHandle = null;
      loaded = false;
    }

    TextureManager textureManager = GameApp.instance.getRenderer().getTextureManager();

    texture = new TexturePage(512, 1024, PageFormat.RGBA8888);
    textureHandle = TextureFactory.create(texture, new BitmapSource(bitmap));

    // If building or registering fails, the handle is disposed, loaded stays false and false is
    // returned.
    try {
      texture.build(new Packer(0));
      textureManager.add(texture);
    } catch (Exception e) {
      Log.error(e);
      textureHandle.dispose();
      return false;
    }

    loaded = true;

    return true;
  }

  public boolean load(TileMap map) {
    bitmap = map.getBitmap();

    return upload();
  }
}

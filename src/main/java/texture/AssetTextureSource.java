/*
 * Loads three effect images from assets onto one 1024x512 texture page and keeps them for lookup
 * by index. The constructor publishes itself as the static instance, and loadAll must succeed
 * before getTexture, getOffsetX or getHalfWidth give usable values. Each image is decoded through
 * the TextureFactory stream filter and rewritten as a white alpha mask before it is placed on the
 * page; calling loadAll again releases the old page first.
 */
package texture;

import map.BitmapSource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import app.texture2.StreamFilter;

import app.packing.Packer;

import app.region.Texture;
import app.region.TextureFactory;

import com.valberia.icebreaker.GameApp;

import app.page.PageFormat;
import app.page.TexturePage;

import util.Log;
import util.Streams;

import java.io.IOException;
import java.io.InputStream;

public final class AssetTextureSource
{
	public static AssetTextureSource instance = null;
	
	private boolean loaded;
	private TexturePage atlas;
	private final LoadedTexture[] textures;
	
	public AssetTextureSource()
	{
		loaded = false;
		atlas = null;
		AssetTextureSource.instance = this;
		
		// loadAll fills indices 0 to 2 only, so slot 3 stays null and getTexture(3) returns null.
		textures = new LoadedTexture[4];
	}

	private LoadedTexture loadTexture(String path)
	{
		Bitmap source = decodeAsset(path);
		// The texture is created on the current atlas, so the atlas must already exist, as loadAll
		// ensures.
		Texture texture = TextureFactory.create(atlas, new BitmapSource(source));
		
		return new LoadedTexture(this, source, texture);
	}

	private static Bitmap decodeAsset(String path)
	{
		Bitmap bitmap = null;
		InputStream stream = null;
		
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			
			stream = GameApp.instance.getAssets().open(path);
			// Without a stream filter the asset is not decoded and null is returned.
			StreamFilter filter = TextureFactory.getStreamFilter();
			if (filter == null)
				return bitmap;
			stream = filter.filter(stream);
			
			Bitmap decoded = BitmapFactory.decodeStream(stream, null, options);

			// The mutable copy receives the recoloured pixels while decoded is only read from.
			bitmap = decoded.copy(Bitmap.Config.ARGB_8888, true);

			// Turn the image into a white alpha mask; near-black opaque pixels become half transparent.
			for(int i = 0; i< decoded.getHeight(); i++)
			{
				for(int j = 0; j<decoded.getWidth(); j++)
				{
					int px = decoded.getPixel(j, i);
					// Example: opaque (255, 10, 10, 10) becomes white at alpha 120; alpha 5
					// becomes 0; alpha exactly 120 becomes 121, so alpha 120 in the output comes
					// only from near-black pixels; alpha 200 stays 200.
					if(Color.alpha(px)>250 && Color.red(px)<=20 && Color.green(px)<=20 && Color.blue(px)<=20)
						bitmap.setPixel(j, i, Color.argb(120, 255, 255, 255));
					else if(Color.alpha(px)<10)
						bitmap.setPixel(j, i, Color.argb(0, 255, 255, 255));
					else if(Color.alpha(px) == 120)
						bitmap.setPixel(j, i, Color.argb(121, 255, 255, 255));
					else
						bitmap.setPixel(j, i, Color.argb(Color.alpha(px), 255, 255, 255));
				}
			}
			
			// Only the decoded original is recycled; the copy is returned and is later held by
			// LoadedTexture.
			decoded.recycle();
		}
		catch (IOException e)
		{
			// If the asset cannot be opened, bitmap is still null and null is returned.
			Log.error("Failed loading Bitmap in AssetTextureSource. AssetPath: " + path, e);
		}
		finally
		{
			// Runs on every path, including the early return when no stream filter is set.
			Streams.close(stream);
		}
		return bitmap;
	}
	
	public LoadedTexture getTexture(int index)
	{
		return textures[index];
	}
	
	/**
	 Releases any previously loaded atlas, then loads the bomb effect textures
	 into a new atlas and registers it. Returns false if building or
	 registering the atlas fails.
	 */
	public boolean loadAll()
	{
		// Release the prior texture atlas, if there was one assigned.
		if (loaded)
		{
			// Each old texture is released and the old page unloaded before a new page replaces
			// it.
			for(int i = 0; i < textures.length; ++i)
				if (textures[i] != null)
					textures[i].texture.release();
			GameApp.instance.getEngine().getTextureManager().unload(atlas);
			atlas = null;
			loaded = false;
		}
		
		// The page is created before the loadTexture calls because each texture is placed on it.
		atlas = new TexturePage(1024, 512, PageFormat.DEFAULT);

		textures[0] = loadTexture("texes/bomb_effect_70.tex");
		textures[1] = loadTexture("texes/bomb_effect_200.tex");
		textures[2] = loadTexture("texes/bomb_effect_250.tex");

		try
		{
			TextureManager textureManager = GameApp.instance.getEngine().getTextureManager();
			// Packing and uploading happen only after all three textures are on the page; any
			// failure leaves loaded false and returns false.
			atlas.build(new Packer(0));
			textureManager.load(atlas);
		}
		catch (Exception e)
		{
			Log.error(e);
			return false;
		}

		loaded = true;
		return true;
	}

	public float getOffsetX(int index)
	{
		// For a width of 100 this gives 50 - 10 = 40; it throws if the slot at index is null.
		return (this.textures[index].texture.getWidth() / 2 - this.textures[index].texture.getWidth() * 0.1f);
	}

	public float getHalfWidth(int index)
	{
		// Throws if the slot at index is null, for example index 3, or if index is outside 0 to 3.
		return (this.textures[index].texture.getWidth() / 2);
	}
}

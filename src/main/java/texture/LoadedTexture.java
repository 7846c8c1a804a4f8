package texture;

import android.graphics.Bitmap;

import app.region.Texture;

/**
 A texture asset that has been loaded both as a decoded
 Bitmap and as a texture placed in the texture atlas.
 */
public final class LoadedTexture
{
	private AssetTextureSource owner;
	
	/**
	 * May be null when decodeAsset could not produce a Bitmap for the asset.
	 */
	public final Bitmap bitmap;
	public final Texture texture;
	
	public LoadedTexture(AssetTextureSource owner, Bitmap bitmap, Texture texture)
	{
		this.owner = owner;
		this.bitmap = bitmap;
		this.texture = texture;
	}
}

/*
 * Alpha-blended animated button made from tiled region 111, advancing one frame every 75 units.
 */
package app.effect;

import app.assets.Assets;
import sprite.Button;

import javax.microedition.khronos.opengles.GL10;

public final class TitleSprite extends Button {
	
	public TitleSprite() {
		super(0, 0, Assets.textures.getTiled(111), 
				Assets.textures.getBuffer(Assets.textures.getTiled(111).getFrameWidth(), Assets.textures.getTiled(111).getFrameHeight()));
		
		setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		setFrameDuration(75L);
	}
}

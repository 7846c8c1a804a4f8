/*
 * Sprite that is scaled by BaseGameApp.scale about its (0, 0) point and uses standard alpha
 * blending, whether it is built with or without a font.
 */
package entity;

import javax.microedition.khronos.opengles.GL10;

import com.valberia.appext.activity.BaseGameApp;

import sprite.Sprite;

import app.mesh.Font;

import app.region.Texture;

public class Entity extends Sprite
{
	public Entity(float x, float y, Texture texture)
	{
		super(x, y, texture);
		// Scales about (0, 0) by BaseGameApp.scale.
		this.setScaleCenter(0, 0);
		this.setScale(BaseGameApp.scale);
		// Source alpha with one-minus-source-alpha lets transparent texels show whatever was drawn
		// beneath the sprite.
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
	}
	
	public Entity(float x, float y, Texture texture, Font font)
	{
		super(x, y, texture, font);
		this.setScaleCenter(0, 0);
		this.setScale(BaseGameApp.scale);
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
}

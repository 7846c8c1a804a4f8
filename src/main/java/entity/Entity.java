package entity;

import com.valberia.appext.activity.BaseGameApp;

import sprite.Sprite;

import app.mesh.Font;

import app.region.Texture;

public class Entity extends Sprite
{
	public Entity(float x, float y, Texture texture)
	{
		super(x, y, texture);
		// Scales about (0, 0) by BaseGameApp.scale; 770 and 771 are GL_SRC_ALPHA and
		// GL_ONE_MINUS_SRC_ALPHA.
		this.setScaleCenter(0, 0);
		this.setScale(BaseGameApp.scale);
		this.setBlendFunction(770, 771);	
	}
	
	public Entity(float x, float y, Texture texture, Font font)
	{
		super(x, y, texture, font);
		this.setScaleCenter(0, 0);
		this.setScale(BaseGameApp.scale);
		this.setBlendFunction(770, 771);
	}
}

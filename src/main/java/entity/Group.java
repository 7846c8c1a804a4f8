/*
 * Button built from a tiled region and set up the same way as Entity: scaled by BaseGameApp.scale
 * about (0, 0), with standard alpha blending.
 */
package entity;

import javax.microedition.khronos.opengles.GL10;

import com.valberia.appext.activity.BaseGameApp;

import sprite.Button;

import app.mesh.Font;

import app.region.TiledRegion;

public class Group extends Button 
{
	
	public Group(float x, float y, TiledRegion tRegion)
	{
		super(x, y, tRegion);
		// A scale center of (0, 0) makes the scale act from the button's origin point rather than
		// from its middle.
		this.setScaleCenter(0, 0);
		this.setScale(BaseGameApp.scale);
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public Group(float x, float y, TiledRegion tRegion, Font font)
	{
		super(x, y, tRegion, font);
		this.setScaleCenter(0, 0);
		this.setScale(BaseGameApp.scale);
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
}

/*
 * Plays one flash animation from tiled region 197, centred on (x, y), rotated by the given degree
 * and sized from the target's speed. The container sits at the origin, so the child's position is
 * the absolute point. A DismissCallback for this container is passed to animate. The update and
 * draw hooks are empty.
 */
package app.effect;

import app.game.Target;
import app.camera.RenderState;
import app.assets.Assets;
import app.scene.Container;
import sprite.Button;

import javax.microedition.khronos.opengles.GL10;

public final class FlashSprite extends Container {
	
	Runnable		callback		= null;
	
	public final void setCallback(Runnable callback) {
		this.callback = callback;
	}
	
	/**
	 * 애니메이션 효과 스프라이트를 만든다.
	 */
	public FlashSprite(float x, float y, Target sprite, float degree) {
		super(0, 0);
		
		Button flash = new Button(0, 0, Assets.textures.getTiled(197), 
				Assets.textures.getBuffer(Assets.textures.getTiled(197).getFrameWidth(), Assets.textures.getTiled(197).getFrameHeight()));
		flash.setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		flash.setPosition(x - flash.getWidth()/2, y - flash.getHeight()/2);
		
		// Scale is speed*2 over the frame width, times 1.5; for example speed 50 and width 100
		// give 1.5.
		flash.setScale((sprite.getSpeed()*2)/flash.getWidth()*1.5f);
		flash.setRotation(degree);
		
		// Spreads about 500 across all frames, truncated per frame; for example 10 frames gives 50
		// each and 3 frames gives 166.
		flash.animate((int)(500f/flash.getRegion().getFrameCount()), 0, new DismissCallback(this));
		
		add(flash);
	}
	
	@Override
	protected final void onUpdate(float dt) {
		
	}
	
	@Override
	protected final void onDraw(GL10 gl, RenderState state) {
		
	}
}

/*
 * Builds a one-off burst of spinning pieces at a point, scaled by the target's count and speed.
 * Each piece gets a random texture, velocity and acceleration, and a looping full turn. A sound
 * plays only when at least one piece exists. A 1.5 Sequence holding an ExitCallback for this
 * container is added last. The update and draw hooks are empty, so all motion comes from the
 * children.
 */
package app.effect;

import app.game.Target;
import modifier.LoopModifier;
import modifier.RotationModifier;
import app.action.Sequence;
import app.region.Texture;
import app.camera.RenderState;
import app.assets.Assets;
import app.assets.Sounds;
import app.scene.Container;
import sprite.Sprite;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public final class ConfettiBurst extends Container {

	
	private static Random	random	= new Random();
	
	Runnable				callback		= null;
	
	public final void setCallback(Runnable callback) {
		this.callback = callback;
	}
	
	/**
	 * 콘페티 조각을 만든다.
	 */
	public ConfettiBurst(float x, float y, Target sprite) {
		super(x, y);
		
		// Piece count from the target's count: 2400 gives 12, then 6 + nextInt(6), so 6 to 11; 200
		// to 1199 gives 1 to 5, raised to 5; 1 to 199 gives 3; 0 or less gives no pieces and no
		// sound.
		int count = sprite.getCount()/200;
		if (count > 0) {
			if (count > 5) {
				count = count/2 + random.nextInt(count/2);
			} else {
				count = 5;
			}
		} else if (sprite.getCount() > 0) {
			count = 3;
		} else {
			count = 0;
		}
		
		/* 무작위 콘페티 조각들을 만든다. */
		for (int i=0; i<count; i++) {
			// Picks one of the five texture indices 213 to 217 at random.
			int index = 213 + random.nextInt(5);
			
			Texture texture = Assets.textures.getTexture(index);
			Sprite star = new Sprite(0, 0, texture, Assets.textures.getBuffer(texture.getWidth(), texture.getHeight()));
			star.setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
			// Offsets by half the size so each piece is centred on the container origin.
			star.setPosition(-star.getWidth()/2, -star.getHeight()/2);
			
			// Horizontal speed is random in either direction up to twice the target speed;
			// vertical speed is 1.5 to 2 times the speed, with the opposite sign.
			float vx = (random.nextBoolean() ? 1 : -1)*sprite.getSpeed()*random.nextFloat()*2f;
			float vy = -sprite.getSpeed()*(1.5f+0.5f*random.nextFloat());
			star.setVelocity(vx, vy);
			
			// Horizontal acceleration keeps vx's sign. Vertical acceleration has the opposite sign
			// to vy when speed is positive, so vertical travel slows and turns back.
			float ax = vx*4;
			float ay = sprite.getSpeed()*6*(1f+1f*random.nextFloat());
			star.setAcceleration(ax, ay);
			
			star.addAction(new LoopModifier(new RotationModifier(1.0f, 0f, 360f)));

			add(star);
		}
		
		if (count > 0) {
			Sounds.player.play(random.nextBoolean() ? 14 : 15);
		}
		
		add(new Sequence(1.5f, new ExitCallback(this)));
	}
	
	@Override
	protected final void onUpdate(float dt) {
		
	}
	
	@Override
	protected final void onDraw(GL10 gl, RenderState state) {
		
	}
}

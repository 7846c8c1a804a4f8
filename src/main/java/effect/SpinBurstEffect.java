/*
 * Emits a large, dense burst over a rectangle that spreads only sideways, using texture 6.
 */
package effect;

import particle.Emitter;
import app.assets.Assets;
import particle.AlphaModifier;
import particle.LoopModifier;
import particle.MoveModifier;
import particle.RotateModifier;
import particle.ScaleModifier;
import shape.RectShape;

public final class SpinBurstEffect extends Emitter {
	public SpinBurstEffect(float x, float y, float width, float height,
			int textureIndex) {
		super(new RectShape(x, y, width, height), 200.0F, 200.0F, 200,
				Assets.instance.getTexture(6));
		// The vertical range is zero. A width of 100 gives a horizontal range of -500 to 500.
		this.addModifier(new MoveModifier(width * -5.0F, width * 5.0F, 0.0F,
				0.0F));
		this.addModifier(new LoopModifier(0.0F, 360.0F));
		this.addModifier(new AlphaModifier(0.5F, 1.0F, 0.0F, 0.75F));
		this.addModifier(new AlphaModifier(1.0F, 0.0F, 0.25F, 1.0F));
		this.addModifier(new RotateModifier(0.0F, 180.0F, 0.0F, 1.0F));
		this.addModifier(new ScaleModifier(1.0F));
	}
}

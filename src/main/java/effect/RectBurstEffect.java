/*
 * Emits particles over a rectangle, with counts derived from the rectangle's area.
 */
package effect;

import particle.Emitter;
import app.assets.Assets;
import particle.AlphaModifier;
import particle.RotateModifier;
import particle.ScaleModifier;
import shape.RectShape;

public final class RectBurstEffect extends Emitter {
	public RectBurstEffect(float x, float y, float width, float height,
			int textureIndex) {
		// Area times 0.018: a 100 by 50 rectangle gives 90 for the first two values and (int)
		// 45.0, which is 45, for the third.
		super(new RectShape(x, y, width, height), width * height * 0.018F,
				width * height * 0.018F, (int) (width * height * 0.018F * 0.5F),
				Assets.instance.getTexture(textureIndex + 1));
		this.addModifier(new AlphaModifier(0.5F, 1.0F, 0.0F, 0.375F));
		this.addModifier(new AlphaModifier(1.0F, 0.0F, 0.125F, 0.5F));
		this.addModifier(new RotateModifier(0.0F, 180.0F, 0.0F, 0.5F));
		this.addModifier(new ScaleModifier(0.5F));
	}
}

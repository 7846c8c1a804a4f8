/*
 * Emits sparse particles over a rectangle, with counts derived from its area.
 */
package effect;

import particle.Emitter;
import app.assets.Assets;
import particle.AlphaModifier;
import particle.RotateModifier;
import particle.ScaleModifier;
import shape.RectShape;

public final class RectSparkEffect extends Emitter {
	public RectSparkEffect(float x, float y, float width, float height,
			int textureIndex) {
		// Area times 0.0005: a 100 by 50 rectangle gives 2.5 for the first two values and (int)
		// 10.0, which is 10, for the third.
		super(new RectShape(x, y, width, height), width * height * 0.0005F,
				width * height * 0.0005F,
				(int) (width * height * 0.0005F * 4.0F),
				Assets.instance.getTexture(textureIndex + 1));
		this.addModifier(new AlphaModifier(0.5F, 1.0F, 0.0F, 0.75F));
		this.addModifier(new AlphaModifier(1.0F, 0.0F, 0.25F, 1.0F));
		this.addModifier(new RotateModifier(0.0F, 180.0F, 0.0F, 1.0F));
		this.addModifier(new ScaleModifier(1.0F));
	}
}

/*
 * Emits particles over a rectangle using fixed counts and the texture at index 1.
 */
package effect;

import particle.Emitter;
import app.assets.Assets;
import particle.AlphaModifier;
import particle.RotateModifier;
import particle.ScaleModifier;
import shape.RectShape;

public final class SmallRectEffect extends Emitter {
	public SmallRectEffect(float x, float y, float width, float height,
			int textureIndex) {
		// The counts here do not depend on the width or height; only the spawn rectangle does.
		super(new RectShape(x, y, width, height), 20.0F, 20.0F, 10,
				Assets.instance.getTexture(1));
		this.addModifier(new AlphaModifier(0.5F, 1.0F, 0.0F, 0.375F));
		this.addModifier(new AlphaModifier(1.0F, 0.0F, 0.125F, 0.5F));
		this.addModifier(new RotateModifier(0.0F, 180.0F, 0.0F, 0.5F));
		this.addModifier(new ScaleModifier(0.5F));
	}
}

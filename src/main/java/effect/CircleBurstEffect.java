/*
 * Emits a burst from one point, with its movement range scaled from a radius.
 */
package effect;

import particle.Emitter;
import app.assets.Assets;
import particle.AlphaModifier;
import particle.LoopModifier;
import particle.MoveModifier;
import particle.RotateModifier;
import particle.ScaleModifier;
import shape.CircleShape;

public final class CircleBurstEffect extends Emitter {
	public CircleBurstEffect(float x, float y, float radius, int textureIndex) {
		super(new CircleShape(x, y), 20.0F, 20.0F, 40,
				Assets.instance.getTexture(textureIndex + 1));
		// Radius 10 gives a range of -30 to 30 on both axes.
		this.addModifier(new MoveModifier(radius * -3.0F, radius * 3.0F,
				radius * -3.0F, radius * 3.0F));
		this.addModifier(new LoopModifier(0.0F, 360.0F));
		this.addModifier(new AlphaModifier(0.0F, 1.0F, 0.0F, 0.25F));
		this.addModifier(new AlphaModifier(1.0F, 0.1F, 0.25F, 0.5F));
		this.addModifier(new RotateModifier(0.0F, 360.0F, 0.0F, 0.5F));
		this.addModifier(new ScaleModifier(0.5F));
	}
}

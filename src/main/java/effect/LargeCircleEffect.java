/*
 * Emits a large burst from one point using texture 6, with a movement range of five radii each
 * way.
 */
package effect;

import particle.Emitter;
import app.assets.Assets;
import particle.AlphaModifier;
import particle.LoopModifier;
import particle.MoveModifier;
import particle.ScaleModifier;
import shape.CircleShape;

public final class LargeCircleEffect extends Emitter {
	public LargeCircleEffect(float x, float y, float radius) {
		super(new CircleShape(x, y), 100.0F, 100.0F, 50,
				Assets.instance.getTexture(6));
		// Radius 10 gives -50 to 50 on both axes.
		this.addModifier(new MoveModifier(radius * -5.0F, radius * 5.0F,
				radius * -5.0F, radius * 5.0F));
		this.addModifier(new LoopModifier(0.0F, 360.0F));
		this.addModifier(new AlphaModifier(0.0F, 1.0F, 0.0F, 0.25F));
		this.addModifier(new AlphaModifier(1.0F, 0.5F, 0.25F, 0.5F));
		this.addModifier(new ScaleModifier(0.5F));
	}
}

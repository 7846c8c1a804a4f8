/*
 * Type-3 piece that blasts but can't be touched. Its fuse runs for damping, 5, once charged, and
 * force 0.7 softens a push. Frames change every 100 ms until less than 1 remains, then every 10
 * ms. Once created it pulses in alpha and scale forever.
 */
package app.sprite;

import com.valberia.icebreaker.iceshape.IceShapeScene;
import modifier.AlphaModifier;
import modifier.LoopModifier;
import app.action.ScaleTo;
import app.action.Event;

public final class BurstSprite extends Sprite
{

    private boolean triggered;

    public BurstSprite(IceShapeScene shape)
    {
        super(0.0F, 0.0F, 3, shape, 2, 0);
        triggered = false;
        active = true;
        touchable = false;
        // With damping 5, a push slows by vx/7.5 per unit of time.
        damping = 5F;
        force = 0.7F;
        animate(100L);
    }

    @Override
    public final void update(float delta)
    {
        super.update(delta);
        // triggered makes the speed-up happen only once.
        if(getRemaining() < 1.0F && !triggered)
        {
            triggered = true;
            animate(10L);
        }
    }

    @Override
    public final float getRadius()
    {
        return super.getRadius() * 0.95F;
    }

    @Override
    public final void onCreated()
    {
        // Each loop runs 1 to 0.65 and back, 0.3 each way.
        addAction(new LoopModifier(new Event(new AlphaModifier(0.3F, 1.0F, 0.65F), new AlphaModifier(0.3F, 0.65F, 1.0F))));
        addAction(new LoopModifier(new Event(new ScaleTo(0.5F, 1.0F, 0.95F), new ScaleTo(0.5F, 0.95F, 1.0F))));
    }
}

/*
 * Type-1 piece, active and touchable with the default damping of 5 and force of 1. Frames change
 * every 100 ms, and every 20 ms once less than 0.5 of the fuse remains.
 */
package app.sprite;

import com.valberia.icebreaker.iceshape.IceShapeScene;

public final class ShatterSprite extends Sprite
{

    private boolean triggered;

    public ShatterSprite(IceShapeScene shape)
    {
        super(0.0F, 0.0F, 1, shape, 2, 3);
        triggered = false;
        animate(100L);
    }

    @Override
    public final void update(float delta)
    {
        super.update(delta);
        // triggered keeps the speed-up to a single call.
        if(getRemaining() < 0.5F && !triggered)
        {
            animate(20L);
            triggered = true;
        }
    }

    @Override
    public final float getRadius()
    {
        return super.getRadius() * 0.95F;
    }
}

package app.sprite;

import com.valberia.icebreaker.iceshape.IceShape;

public final class ShrinkSprite extends Sprite
{

    public ShrinkSprite(IceShape shape)
    {
        super(0.0F, 0.0F, 4, shape, 1, 2);
        // Inactive, so show() neither restarts the timer nor queues a hit.
        active = false;
        animate(150L);
    }

    @Override
    protected final void update(float delta)
    {
        super.update(delta);
    }

    @Override
    public final float getRadius()
    {
        // Radius is 5% smaller than the base value.
        return super.getRadius() * 0.95F;
    }
}

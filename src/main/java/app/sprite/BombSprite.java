/*
 * Red bomb that calls animate(100) at construction, then animate(20) once getRemaining drops below
 * 0.5; its radius is 95 percent of the base one.
 */
package app.sprite;

import com.valberia.icebreaker.iceshape.IceShapeScene;

/**
 * The red bomb (level 0): a full blast when its countdown runs out.
 */
public final class BombSprite extends Sprite
{

    /**
     * Makes the animate(20) switch happen once, not on every later update.
     */
    private boolean triggered;

    public BombSprite(IceShapeScene shape)
    {
        super(0.0F, 0.0F, 0, shape, 2, 2);
        triggered = false;
        animate(100L);
    }

    @Override
    public final void update(float delta)
    {
        super.update(delta);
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

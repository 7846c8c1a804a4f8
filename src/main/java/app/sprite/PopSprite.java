/*
 * Type-5 piece with a 150 ms animation. Being inactive, it never runs a fuse or blasts, and its
 * radius is 95% of the default.
 */
package app.sprite;

import com.valberia.icebreaker.iceshape.IceShapeScene;

public final class PopSprite extends Sprite
{

    public PopSprite(IceShapeScene shape)
    {
        super(0.0F, 0.0F, 5, shape, 1, 3);
        active = false;
        animate(150L);
    }

    @Override
    public final void update(float delta)
    {
        super.update(delta);
    }

    @Override
    public final float getRadius()
    {
        return super.getRadius() * 0.95F;
    }
}

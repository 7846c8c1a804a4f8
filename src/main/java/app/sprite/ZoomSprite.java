/*
 * Type-6 piece that stays inactive, with no fuse or blast. It animates at 200 ms and reports 95%
 * of the default radius.
 */
package app.sprite;

import com.valberia.icebreaker.iceshape.IceShapeScene;

public final class ZoomSprite extends Sprite
{

    public ZoomSprite(IceShapeScene shape)
    {
        super(0.0F, 0.0F, 6, shape, 1, 1);
        active = false;
        animate(200L);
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

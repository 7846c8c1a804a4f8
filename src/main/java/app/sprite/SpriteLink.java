/*
 * Joins two sprites with a connector. linkTo puts the same link in both sprites' lists, so both
 * call update and draw each frame.
 */
package app.sprite;

import app.camera.RenderState;
import app.effect.ConnectorSprite;

import javax.microedition.khronos.opengles.GL10;

public final class SpriteLink
{

    public final Sprite first;
    public final Sprite second;
    private final ConnectorSprite connector;

    public SpriteLink(Sprite first, Sprite second)
    {
        this.first = first;
        this.second = second;
        connector = new ConnectorSprite(first, second);
    }

    public final void update(float delta, Sprite requester)
    {
        // Only the first sprite's calls reach the connector, so it is updated and drawn once per
        // frame, not twice.
        if(requester == first)
        {
            connector.update(delta);
        }
    }

    public final void draw(GL10 gl, RenderState state, Sprite requester)
    {
        if(requester == first)
        {
            connector.draw(gl, state);
        }
    }
}

/*
 * Type-2 piece that carries three orb bodies around its centre. Each orb turns with the piece,
 * runs its own actions during the piece's update, and is drawn in the piece's translated frame
 * after the piece itself. removeOrb takes orbs away from the end of the array. Once less than 1
 * remains on the fuse, the piece starts blinking for good.
 */
package app.sprite;

import app.assets.Assets;
import com.valberia.icebreaker.iceshape.IceShapeScene;
import entity.Body;
import modifier.AlphaModifier;
import modifier.LoopModifier;
import app.action.Event;
import app.region.TiledRegion;
import app.action.Sequence;

import javax.microedition.khronos.opengles.GL10;

import app.camera.RenderState;

public final class OrbitSprite extends Sprite
{

    private int remaining;
    private Body orbs[];
    private boolean blinking;

    public OrbitSprite(IceShapeScene shape)
    {
        super(0.0F, 0.0F, 2, shape, 2, 1);
        remaining = 3;
        // The array takes its size from remaining, 3, and removeOrb nulls from the top down.
        orbs = new Body[remaining];
        blinking = false;
        active = true;
        touchable = false;
        damping = 4F;
        force = 1.0F;
        TiledRegion texture = Assets.INSTANCE.getTiled(27);
        for(int i = 0; i < orbs.length; i++)
        {
            Body orb = new Body(0.0F, 0.0F, texture, Assets.INSTANCE.getBuffer(texture.getFrameWidth(), texture.getFrameHeight()));
            orb.setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            // Orb i starts animating after i*5, so 0, 5 and 10, which staggers them.
            orb.addAction(new Sequence(i * 5, new RespawnListener(this, orb)));
            orbs[i] = orb;
        }

        // Orb 0 starts 0.1 orb widths right of the centre. Orb 1 ends 0.1 widths left of it, with
        // x = centre - 1.1w.
        orbs[0].setPosition(getWidth() / 2.0F + orbs[0].getWidth() * 0.1F, getHeight() / 2.0F);
        orbs[1].setPosition(getWidth() / 2.0F - orbs[0].getWidth() * 1.1F, getHeight() / 2.0F);
        // Orb 2 is centred horizontally, 1.25 orb heights below the centre in y.
        orbs[2].setPosition((getWidth() - orbs[0].getWidth()) / 2.0F, getHeight() / 2.0F - orbs[0].getHeight() * 1.25F);
    }

    @Override
    public final void update(float delta)
    {
        super.update(delta);
        for(int i = 0; i < orbs.length; i++)
        {
            // Removed orbs are null and are skipped.
            if(orbs[i] != null)
            {
                orbs[i].setRotation(super.rotation);
                orbs[i].updateActions(delta);
            }
        }

        // blinking makes the alpha loop, 1 to 0.5 at 0.05 each way, get added only once.
        if(getRemaining() < 1.0F && !blinking)
        {
            blinking = true;
            addAction(new LoopModifier(new Event(new AlphaModifier(0.05F, 1.0F, 0.5F), new AlphaModifier(0.05F, 0.5F, 1.0F))));
        }
    }

    @Override
    public final void draw(GL10 gl, RenderState state)
    {
        super.draw(gl, state);
        gl.glPushMatrix();
        // Orb positions are relative to the piece, so they are drawn after its translation.
        applyTranslation(gl);
        for(int i = 0; i < orbs.length; i++)
        {
            if(orbs[i] != null)
            {
                orbs[i].drawContent(gl, state);
            }
        }

        gl.glPopMatrix();
    }

    @Override
    public final float getRadius()
    {
        return super.getRadius() * 0.95F;
    }

    public final boolean hasOrbs()
    {
        return remaining > 0;
    }

    public final void removeOrb()
    {
        // Call only while hasOrbs is true. At zero the index would be -1.
        remaining--;
        orbs[remaining] = null;
    }
}

/*
 * Animated placeholder shown in the middle of the game screen until the level list replaces it. A
 * base tile cycles its color in a loop, while a spinner tile and a glow tile rotate at different
 * speeds. The group's own modifiers drive its color. update and draw step and render the two child
 * buttons by hand inside the group's transform, and the group's alpha is copied to them each
 * frame.
 */
package game;

import entity.Group;
import modifier.ColorModifier;
import modifier.LoopModifier;
import modifier.RotationModifier;
import app.action.Event;
import app.camera.RenderState;
import app.assets.Assets;
import sprite.Button;

import javax.microedition.khronos.opengles.GL10;

public final class MenuBackdrop extends Group
{
    public MenuBackdrop()
    {
        super(0, 0, Assets.instance.getTiled(128), Assets.instance.getBuffer(
                                Assets.instance.getTiled(128).getFrameWidth(),
                                Assets.instance.getTiled(128).getFrameHeight()));
        
        // add blend mode
        setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // Three 0.5 s color steps repeat in a loop, so one full cycle takes 1.5 s.
        LoopModifier colorCycle = new LoopModifier(new Event(new ColorModifier(0.5f, 1, 0, 1, 0.5f, 1, 1),
                                                        new ColorModifier(0.5f, 0, 1, 0.5f, 1, 1, 0),
                                                        new ColorModifier(0.5f, 1, 1, 1, 1, 0, 1)
                                                          ));
        addModifier(colorCycle);
        
        spinner = new Button(0, 0, Assets.instance.getTiled(128), Assets.instance.getBuffer(
                            Assets.instance.getTiled(128).getFrameWidth(),
                            Assets.instance.getTiled(128).getFrameHeight()));
        
        // add blend mode
        spinner.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // show the second tile
        spinner.setTileIndex(1);

        // The spinner turns a full 360 degrees each second.
        LoopModifier spinnerRotate = new LoopModifier(new RotationModifier(1, 0, 360));

        spinner.addModifier(spinnerRotate);
        
        glow = new Button(0, 0, Assets.instance.getTiled(128), Assets.instance.getBuffer(
                            Assets.instance.getTiled(128).getFrameWidth(),
                            Assets.instance.getTiled(128).getFrameHeight()));

        // show the third tile
        glow.setTileIndex(2);

        // The glow turns once every 5 seconds, five times slower than the spinner.
        LoopModifier glowRotate = new LoopModifier(new RotationModifier(5, 0, 360));

        glow.addModifier(glowRotate);
    }
    
    @Override
    public void update(float pDt)
    {
        super.update(pDt);
        
        spinner.update(pDt);
        glow.update(pDt);
        
        // Alpha is copied after the children update, so they fade together with the group.
        spinner.setAlpha(getAlpha());
        glow.setAlpha(getAlpha());
    }
    
    @Override
    public void draw(GL10 pGL10, RenderState pRenderState)
    {
        // The base tile draws first, then the children in this order under the group's transform,
        // so the glow lands over the spinner.
        super.draw(pGL10, pRenderState);

        pGL10.glPushMatrix();
        applyTransformations(pGL10);

        spinner.draw(pGL10, pRenderState);
        glow.draw(pGL10, pRenderState);

        pGL10.glPopMatrix();
    }
    
    private final Button spinner;
    private final Button glow;
}

package game;

import entity.Group;
import modifier.ColorModifier;
import modifier.Modifier;
import modifier.RotationModifier;
import modifier.SequenceModifier;
import render.RenderState;
import resources.Assets;
import sprite.Button;

import javax.microedition.khronos.opengles.GL10;

public final class MenuBackdrop extends Group
{
    public MenuBackdrop()
    {
        super(0, 0, Assets.instance.getTiledTexture(128), Assets.instance.getVertexBuffer(
                                Assets.instance.getTiledTexture(128).getTileWidth(),
                                Assets.instance.getTiledTexture(128).getTileHeight()));
        
        // add blend mode
        setBlendFunction(770, 771);

        Modifier colorCycle = new Modifier(new SequenceModifier(new ColorModifier(0.5f, 1, 0, 1, 0.5f, 1, 1),
                                                        new ColorModifier(0.5f, 0, 1, 0.5f, 1, 1, 0),
                                                        new ColorModifier(0.5f, 1, 1, 1, 1, 0, 1)
                                                          ));
        addModifier(colorCycle);
        
        spinner = new Button(0, 0, Assets.instance.getTiledTexture(128), Assets.instance.getVertexBuffer(
                            Assets.instance.getTiledTexture(128).getTileWidth(),
                            Assets.instance.getTiledTexture(128).getTileHeight()));
        
        // add blend mode
        spinner.setBlendFunction(770, 771);

        // show the second tile
        spinner.setTileIndex(1);

        Modifier spinnerRotate = new Modifier(new RotationModifier(1, 0, 360));

        spinner.addModifier(spinnerRotate);
        
        glow = new Button(0, 0, Assets.instance.getTiledTexture(128), Assets.instance.getVertexBuffer(
                            Assets.instance.getTiledTexture(128).getTileWidth(),
                            Assets.instance.getTiledTexture(128).getTileHeight()));

        // show the third tile
        glow.setTileIndex(2);

        Modifier glowRotate = new Modifier(new RotationModifier(5, 0, 360));

        glow.addModifier(glowRotate);
    }
    
    @Override
    protected void update(float pDt)
    {
        super.update(pDt);
        
        spinner.onUpdate(pDt);
        glow.onUpdate(pDt);
        
        spinner.setAlpha(getAlpha());
        glow.setAlpha(getAlpha());
    }
    
    @Override
    protected void draw(GL10 pGL10, RenderState pRenderState)
    {
        super.draw(pGL10, pRenderState);

        pGL10.glPushMatrix();
        applyTransformations(pGL10);

        spinner.onDraw(pGL10, pRenderState);
        glow.onDraw(pGL10, pRenderState);

        pGL10.glPopMatrix();
    }
    
    private final Button spinner;
    private final Button glow;
}

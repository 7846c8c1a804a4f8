/*
 * Panel button for the game screen. On every touch it first ends any drag scroll of the level list
 * in progress, so the list snaps back inside its limits. Then it passes the touch to the panel's
 * own handling.
 */
package game;

import input.TouchEvent;
import app.region.Texture;
import scene.AnimatedPanel;

final class ActionButton extends AnimatedPanel
{
    private GameScreen owner;

    ActionButton(GameScreen screen, float pX, float pY, Texture pTextureRegion, int pDirection, Runnable runnable)
    {
        super(0, 0, pTextureRegion, 0, runnable);
        owner = screen;
    }
    
    @Override
    public final boolean onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        // end any drag scrolling in progress
        owner.endDrag();
        
        return super.onTouch(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}

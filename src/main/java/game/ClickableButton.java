/*
 * Sprite that accepts every touch it receives and does nothing with it. The game screen uses it
 * for the title banner, so touches on the banner report as handled.
 */
package game;

import entity.Entity;
import input.TouchEvent;
import app.region.Texture;

final class ClickableButton extends Entity
{
    private GameScreen owner;

    ClickableButton(GameScreen screen, float pX, float pY, Texture pTextureRegion)
    {
        super(0, 0, pTextureRegion);
        owner = screen;
    }
    
    // consume the touch
    @Override
    public final boolean onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        return true;
    }
}

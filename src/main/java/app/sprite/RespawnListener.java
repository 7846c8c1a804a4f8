/*
 * When an orb's delayed sequence fires, starts that orb's frame animation at 150 ms.
 */
package app.sprite;

import entity.Body;
import event.Event;
import app.action.ActionListener;

final class RespawnListener implements ActionListener
{
    private OrbitSprite owner;
    private final Body orb;

    RespawnListener(OrbitSprite owner, Body orb)
    {
    	this.owner = owner;
    	this.orb = orb;
    }

    @Override
    public final void onCallback(Event event, Object item)
    {
        orb.animate(150L);
    }
}

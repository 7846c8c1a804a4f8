/*
 * When a sprite's hit sequence fires, collects the chain starting at that sprite. It then sets
 * notified, so the sprite's fuse running out doesn't collect it again.
 */
package app.sprite;

import app.board.LevelScene;
import event.Event;
import app.action.ActionListener;

final class HitListener implements ActionListener
{
    private Sprite sprite;

    HitListener(Sprite sprite)
    {
    	this.sprite = sprite;
    }

    @Override
    public final void onCallback(Event event, Object item)
    {
        LevelScene.instance.collectChain(sprite);
        sprite.notified = true;
    }
}

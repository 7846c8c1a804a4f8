/*
 * Runs when a fling scroll of the level list finishes and animates the list back if it overshot.
 * The list is moved either up to the top limit of 155 scaled units, or down to close a gap left
 * above the bottom margin.
 */
package game;

import com.valberia.icebreaker.GameApp;

import event.Event;
import app.action.ActionListener;
import modifier.MoveYModifier;

final class BounceBackListener implements ActionListener
{
    private GameScreen owner;

    BounceBackListener(GameScreen pScreen)
    {
        owner = pScreen;
    }

    public final void onComplete(Event event, Object data)
    {
        if (owner.levelList == null)
            return;
        
        if (owner.levelList.getY() - 155 * GameApp.scale > 0)
        {
            // top check for going over 155
            float distance = owner.levelList.getY() - 155 * GameApp.scale;
            
            // Duration grows with distance, using ScrollRunnable's formula with damping fixed at
            // 0.32. For example, 100 units gives 100 / 50 * 0.08 * 0.32 = 0.0512 s.
            float duration = Math.abs(distance) / 50 * 0.08f * 0.32f;
            owner.levelList.addModifier(new MoveYModifier(duration, owner.levelList.getY(), owner.levelList.getY() - distance));
        }
        else
        {
            // bottom check: gap between the end of the list and the bottom margin
            float offset = owner.camera.getHeight()
                - owner.bottomMargin
                - (owner.levelList.getY() + owner.levelList.getHeight());
            
            // A non-positive offset means the list still reaches or passes the bottom margin, so
            // nothing moves.
            if (offset>0)
            {
                float distance = offset;
                        
                float duration = Math.abs(distance) / 50 * 0.08f * 0.32f;
                owner.levelList.addModifier(new MoveYModifier(duration, owner.levelList.getY(), owner.levelList.getY() + distance));
            }
        }
    }

}

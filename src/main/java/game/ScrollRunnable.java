/*
 * Update-thread task that turns a requested scroll into a modifier on GameScreen's level list.
 * With velocity 0, it moves the list by an exact distance, adding it when goUp is set and
 * subtracting it otherwise. With a non-zero velocity, it adds a VelocityModifier whose speed
 * follows the fling's sign and size, and goUp is not used. In both cases the duration comes from
 * distance and damping, and the optional callback is handed to the modifier.
 */
package game;

import app.action.ActionListener;
import modifier.MoveYModifier;
import motion.VelocityModifier;

final class ScrollRunnable implements Runnable
{
    ScrollRunnable(GameScreen pScreen, float pDistance, float pDamping, float pVelocity, ActionListener pCallback, boolean pGoUp)
    {
        distance = pDistance;
        damping = pDamping;
        velocity = pVelocity;
        callback = pCallback;
        goUp = pGoUp;
        owner = pScreen;
    }
    
    public final void run()
    {
        // Distance 700 with damping 0.35 gives 700 / 50 * 0.08 * 0.35 = 0.392 s.
        float duration = Math.abs(distance) / 50 * 0.08f * damping;
        
        // A zero distance gives zero duration, so no modifier is added.
        if (!(duration <= 0))
        {
            if (velocity == 0)
            {
                if (goUp)
                {
                    if (callback!=null)
                    {
                        owner.levelList.addModifier(new MoveYModifier(duration, owner.levelList.getY(), owner.levelList.getY() + distance, callback));
                    }
                    else
                    {
                        owner.levelList.addModifier(new MoveYModifier(duration, owner.levelList.getY(), owner.levelList.getY() + distance));
                    }
                }
                else
                {
                    if (callback!=null)
                    {
                        owner.levelList.addModifier(new MoveYModifier(duration, owner.levelList.getY(), owner.levelList.getY() - distance, callback));
                    }
                    else
                    {
                        owner.levelList.addModifier(new MoveYModifier(duration, owner.levelList.getY(), owner.levelList.getY() - distance));
                    }
                }
            }
            else
            {
                // Speed is held between 1000 and 2000 per second, keeping the fling's sign. For
                // example, velocity -2500 gives -(1000 + 1500 / 3) = -1500.
                int sign = velocity<0?-1:1;
                float abs = Math.abs(velocity);
                float speedPerSec;

                if (abs < 1000)
                {
                    speedPerSec = sign * 1000;
                }
                else if (abs > 4000)
                {
                    speedPerSec = sign * 2000;
                }
                else
                {
                    // 1000 - 4000
                    // 1000 - 2000
                    speedPerSec = sign * (1000 + (abs - 1000) / 3);
                }
                
                if (callback!=null)
                {
                    owner.levelList.addModifier(new VelocityModifier(duration, speedPerSec, 0, callback));
                }
                else
                {
                    owner.levelList.addModifier(new VelocityModifier(duration, speedPerSec, 0));
                }
            }
        }
    }

    private final float distance;
    private final float damping;
    private final float velocity;
    private final boolean goUp;
    
    private final ActionListener callback;
    
    private GameScreen owner;
}

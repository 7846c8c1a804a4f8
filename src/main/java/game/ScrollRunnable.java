package game;

import app.action.ActionListener;
import modifier.MoveYModifier;
import motion.VelocityModifier;

final class ScrollRunnable implements Runnable
{
    ScrollRunnable(GameScreen pScreen, float pDistance, float pDamping, float pSpeed, ActionListener pCallback, boolean pGoUp)
    {
        distance = pDistance;
        speed = pDamping;
        target = pSpeed;
        callback = pCallback;
        goUp = pGoUp;
        owner = pScreen;
    }
    
    public final void run()
    {
        float spd = Math.abs(distance) / 50 * 0.08f * speed;
        
        if (!(spd <= 0))
        {
            if (target == 0)
            {
                if (goUp)
                {
                    if (callback!=null)
                    {
                        owner.levelList.addModifier(new MoveYModifier(spd, owner.levelList.getY(), owner.levelList.getY() + distance, callback));
                    }
                    else
                    {
                        owner.levelList.addModifier(new MoveYModifier(spd, owner.levelList.getY(), owner.levelList.getY() + distance));
                    }
                }
                else
                {
                    if (callback!=null)
                    {
                        owner.levelList.addModifier(new MoveYModifier(spd, owner.levelList.getY(), owner.levelList.getY() - distance, callback));
                    }
                    else
                    {
                        owner.levelList.addModifier(new MoveYModifier(spd, owner.levelList.getY(), owner.levelList.getY() - distance));
                    }
                }
            }
            else
            {
                int sign = target<0?-1:1;
                float abs = Math.abs(target);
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
                    owner.levelList.addModifier(new VelocityModifier(spd, speedPerSec, 0, callback));
                }
                else
                {
                    owner.levelList.addModifier(new VelocityModifier(spd, speedPerSec, 0));
                }
            }
        }
    }

    private final float distance;
    private final float speed;
    private final float target;
    private final boolean goUp;
    
    private final ActionListener callback;
    
    private GameScreen owner;
}

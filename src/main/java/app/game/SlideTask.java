package app.game;

import app.action.ActionListener;
import modifier.MoveYModifier;
import motion.VelocityModifier;

final class SlideTask implements Runnable {
    
    private LevelMapScene owner;
    
    private final float distance;
	private final float speed;
	private final float target;
	private final ActionListener callback;
	private final boolean useForward;
    
    SlideTask(final LevelMapScene owner, final float distance, final float speed, final float target, final ActionListener callback, final boolean useForward) {
        this.owner = owner;
        this.distance = distance;
        this.speed = speed;
        this.target = target;
        this.callback = callback;
        this.useForward = useForward;
    }
    
    @Override
    public final void run() {
        // Step grows with distance and speed: distance 100 at speed 1 gives 100 / 50 * 0.08 =
        // 0.16.
        float step = Math.abs(distance) / 50.0f * 0.08f * speed;
        // A zero distance or zero speed gives step 0, and no action is added.
        if (step <= 0) return;
        // A nonzero target is the fling's velocity: the map slides on in its direction and slows to a stop.
        if (target != 0) {
            if (callback != null) {
                owner.levelMap.addAction(new VelocityModifier(step, owner.computeScrollVelocity(target), 0.0f, callback));
            } else {
                owner.levelMap.addAction(new VelocityModifier(step, owner.computeScrollVelocity(target), 0.0f));
            }
        } else if (useForward) {
            if (callback != null) {
                owner.levelMap.addAction(new MoveYModifier(step, owner.levelMap.getY(), owner.levelMap.getY() + distance, callback));
            } else {
                owner.levelMap.addAction(new MoveYModifier(step, owner.levelMap.getY(), owner.levelMap.getY() + distance));
            }
        } else {
            if (callback != null) {
                owner.levelMap.addAction(new MoveYModifier(step, owner.levelMap.getY(), owner.levelMap.getY() - distance, callback));
            } else {
                owner.levelMap.addAction(new MoveYModifier(step, owner.levelMap.getY(), owner.levelMap.getY() - distance));
            }
        }
    }
}

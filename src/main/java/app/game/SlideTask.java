/*
 * Scrolls the level map vertically by adding one action to it. A nonzero fling velocity gives a
 * VelocityModifier that starts at the computed scroll velocity and ends at 0. Otherwise a
 * MoveYModifier shifts the map by distance. The duration comes from the absolute distance, and any
 * callback is passed to whichever action is chosen.
 */
package app.game;

import app.action.ActionListener;
import modifier.MoveYModifier;
import motion.VelocityModifier;

final class SlideTask implements Runnable {
    
    private LevelMapScene owner;
    
    private final float distance;
	private final float durationScale;
	private final float velocity;
	private final ActionListener callback;
	/**
	 * Sets the sign of the move when velocity is zero: true adds distance to the map's y, and
	 * false subtracts it.
	 */
	private final boolean useForward;
    
    SlideTask(final LevelMapScene owner, final float distance, final float durationScale, final float velocity, final ActionListener callback, final boolean useForward) {
        this.owner = owner;
        this.distance = distance;
        this.durationScale = durationScale;
        this.velocity = velocity;
        this.callback = callback;
        this.useForward = useForward;
    }
    
    @Override
    public final void run() {
        // The duration grows with distance and durationScale: distance 100 at scale 1 gives
        // 100 / 50 * 0.08 = 0.16.
        float duration = Math.abs(distance) / 50.0f * 0.08f * durationScale;
        // A zero distance or zero scale gives duration 0, and no action is added.
        if (duration <= 0) return;
        // A nonzero velocity is the fling's: the map slides on in its direction and slows to a stop.
        if (velocity != 0) {
            if (callback != null) {
                // In the fling case, useForward and the sign of distance are not read; distance
                // only sets the duration.
                owner.levelMap.addAction(new VelocityModifier(duration, owner.computeScrollVelocity(velocity), 0.0f, callback));
            } else {
                owner.levelMap.addAction(new VelocityModifier(duration, owner.computeScrollVelocity(velocity), 0.0f));
            }
        } else if (useForward) {
            if (callback != null) {
                // The move starts from the map's y at the time the task runs, so a map at y -300
                // with distance 120 ends at -180.
                owner.levelMap.addAction(new MoveYModifier(duration, owner.levelMap.getY(), owner.levelMap.getY() + distance, callback));
            } else {
                owner.levelMap.addAction(new MoveYModifier(duration, owner.levelMap.getY(), owner.levelMap.getY() + distance));
            }
        } else {
            if (callback != null) {
                owner.levelMap.addAction(new MoveYModifier(duration, owner.levelMap.getY(), owner.levelMap.getY() - distance, callback));
            } else {
                owner.levelMap.addAction(new MoveYModifier(duration, owner.levelMap.getY(), owner.levelMap.getY() - distance));
            }
        }
    }
}

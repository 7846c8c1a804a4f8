/*
 * Turns gestures on the level select screen into map movement and level picks. A press sets the
 * scene's pendingFling flag, and while that flag is set, mostly vertical drags move the map
 * directly. A fast vertical fling either starts an animated scroll whose distance depends on
 * speed, or only snaps the map back when it already sits at the bound in that direction. A
 * confirmed tap on an unlocked cell locks input, plays a sound and starts that cell's animation
 * with a LevelClickTask. Flings, drags and taps are ignored while inputLocked is set.
 */
package app.game;

import android.view.MotionEvent;

import app.assets.Sounds;
import com.valberia.icebreaker.GameApp;
import util.Log;

final class LevelGestureListener extends android.view.GestureDetector.SimpleOnGestureListener {
    private LevelMapScene levelmapscene;
    /**
     * Minimum finger travel along Y for a fling to scroll the map rather than only snap it.
     */
    private final float flingThreshold;

    @Override
    public final boolean onDown(MotionEvent event) {
        // Set on every press, locked or not; a fling, a tap or the release clears it again.
        levelmapscene.pendingFling = true;
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        boolean handled = false;
        // A fling slower than 500 along Y is ignored and leaves pendingFling set, so the release
        // still snaps the map back in the scene's touch handler.
        if (!(Math.abs(velocityY) < 500F) && !levelmapscene.inputLocked) {
            levelmapscene.pendingFling = false;
            float threshold = flingThreshold;
            // A mostly horizontal fling does nothing more here, but pendingFling has already been
            // cleared.
            if (Math.abs(velocityY) > Math.abs(velocityX) && start != null && end != null) {
                if (levelmapscene.scrolled) {
                    levelmapscene.scrolled = false;
                }
                // The finger moved up by more than the threshold.
                if (start.getY() - end.getY() > threshold) {
                    float mapY = levelmapscene.levelMap.getY();
                    float mapHeight = levelmapscene.levelMap.getHeight();
                    float maxY = levelmapscene.camera.getHeight() - levelmapscene.bottomLimit;
                    // The map's bottom edge is already at or above the bottom limit, so scrolling
                    // on would only overshoot; snap back instead.
                    if (mapY + mapHeight <= maxY) {
                        levelmapscene.snapToBounds();
                    } else {
                        float distance = levelmapscene.computeSwipeDistance(velocityY);
                        // A distance of zero comes back only when texture 110 is missing, and then
                        // no scroll is started.
                        if (distance != 0.0F) {
                            levelmapscene.animateScroll(distance, levelmapscene.computeSnapDuration(velocityY), false, velocityY, levelmapscene.snapListener);
                        }
                    }
                } else if (end.getY() - start.getY() > threshold) {
                    // The finger moved down by more than the threshold; if the map's Y is already
                    // at or past 155 scaled units, it only snaps back.
                    float mapY = levelmapscene.levelMap.getY();
                    float minY = 155F * GameApp.scale;
                    if (mapY >= minY) {
                        levelmapscene.snapToBounds();
                    } else {
                        float distance = levelmapscene.computeSwipeDistance(velocityY);
                        if (distance != 0.0F) {
                            levelmapscene.animateScroll(distance, levelmapscene.computeSnapDuration(velocityY), true, velocityY, levelmapscene.snapListener);
                        }
                    }
                } else {
                    // The vertical travel was within the threshold in both directions, so the map
                    // only snaps back.
                    levelmapscene.snapToBounds();
                }
            }
        }
        return handled;
    }

    @Override
    public final boolean onScroll(MotionEvent start, MotionEvent current, float distanceX, float distanceY) {
        // The map is dragged only between a press and the fling, tap or release that clears
        // pendingFling.
        if (levelmapscene.pendingFling && !levelmapscene.inputLocked && start != null && current != null) {
            float dx = current.getX() - start.getX();
            float dy = current.getY() - start.getY();
            // The drag is followed only when the total travel since the press is at least as
            // vertical as horizontal. distanceY is the change since the previous callback, and
            // subtracting it makes the map follow the finger.
            if (Math.abs(dx) <= Math.abs(dy)) {
                levelmapscene.levelMap.setPosition(levelmapscene.levelMap.getX(), levelmapscene.levelMap.getY() - distanceY);
                // Tells endDrag on release that the map moved and must be snapped back.
                levelmapscene.scrolled = true;
            }
        }
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        levelmapscene.pendingFling = false;
        if (event != null && levelmapscene.levelMap.hitTest(event.getX(), event.getY()) && !levelmapscene.inputLocked) {
            // The row under the tap serves as the zero-based level index; the log prints it plus
            // one.
            int row = levelmapscene.levelMap.rowAt(event.getY());
            Log.print((new StringBuilder()).append("Level = ").append(row + 1).toString());
            if (levelmapscene.levelMap.isCellUnlocked(row)) {
                // Blocks further taps and drags while the cell animation and level selection run;
                // LevelSelectTask clears the lock only when the coins fall short.
                levelmapscene.inputLocked = true;
                Sounds.instance.playSound(2);
                levelmapscene.levelMap.playCell(row, new LevelClickTask(levelmapscene, row));
            }
        }
        return false;
    }

    public LevelGestureListener(LevelMapScene scene, float threshold) {
        super();
        levelmapscene = scene;
        flingThreshold = 50F;
    }
}

package app.game;

import android.view.MotionEvent;

import app.assets.Sounds;
import com.valberia.icebreaker.GameApp;
import util.Log;

final class LevelGestureListener extends android.view.GestureDetector.SimpleOnGestureListener {
    private LevelMapScene levelmapscene;
    private final float flingThreshold;

    @Override
    public final boolean onDown(MotionEvent motionevent) {
        levelmapscene.pendingFling = true;
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        boolean flag = false;
        // Vertical flings under 500 or made while input is locked are ignored.
        if (!(Math.abs(f1) < 500F) && !levelmapscene.inputLocked) {
            levelmapscene.pendingFling = false;
            float f2 = flingThreshold;
            if (Math.abs(f1) > Math.abs(f) && motionevent != null && motionevent1 != null) {
                if (levelmapscene.scrolled) {
                    levelmapscene.scrolled = false;
                }
                // Finger moved up by more than the threshold: scroll the map up unless its bottom
                // is already in range, in which case it only snaps.
                if (motionevent.getY() - motionevent1.getY() > f2) {
                    float f3 = levelmapscene.levelMap.getY();
                    float f5 = levelmapscene.levelMap.getHeight();
                    float f7 = levelmapscene.camera.getHeight() - levelmapscene.bottomLimit;
                    if (f3 + f5 <= f7) {
                        levelmapscene.snapToBounds();
                    } else {
                        // A zero distance means the texture was missing, so no scroll is started.
                        float f8 = levelmapscene.computeSwipeSpeed(f1);
                        if (f8 != 0.0F) {
                            levelmapscene.animateScroll(f8, levelmapscene.computeSnapDuration(f1), false, f1, levelmapscene.snapListener);
                        }
                    }
                } else if (motionevent1.getY() - motionevent.getY() > f2) {
                    float f4 = levelmapscene.levelMap.getY();
                    float f6 = 155F * GameApp.scale;
                    if (f4 >= f6) {
                        levelmapscene.snapToBounds();
                    } else {
                        float f9 = levelmapscene.computeSwipeSpeed(f1);
                        if (f9 != 0.0F) {
                            levelmapscene.animateScroll(f9, levelmapscene.computeSnapDuration(f1), true, f1, levelmapscene.snapListener);
                        }
                    }
                } else {
                    levelmapscene.snapToBounds();
                }
            }
        }
        return flag;
    }

    @Override
    public final boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        if (levelmapscene.pendingFling && !levelmapscene.inputLocked && motionevent != null && motionevent1 != null) {
            float f2 = motionevent1.getX() - motionevent.getX();
            float f3 = motionevent1.getY() - motionevent.getY();
            // Only mostly-vertical drags move the map, and only along Y.
            if (Math.abs(f2) <= Math.abs(f3)) {
                levelmapscene.levelMap.setPosition(levelmapscene.levelMap.getX(), levelmapscene.levelMap.getY() - f1);
                levelmapscene.scrolled = true;
            }
        }
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionevent) {
        // A tap cancels pending fling handling so the release does not snap the map.
        levelmapscene.pendingFling = false;
        if (motionevent != null && levelmapscene.levelMap.hitTest(motionevent.getX(), motionevent.getY()) && !levelmapscene.inputLocked) {
            int i = levelmapscene.levelMap.rowAt(motionevent.getY());
            Log.print((new StringBuilder()).append("Level = ").append(i + 1).toString());
            if (levelmapscene.levelMap.isCellUnlocked(i)) {
                // Input stays locked until the level loads or the cost check fails in
                // LevelSelectTask.
                levelmapscene.inputLocked = true;
                Sounds.instance.playSound(2);
                levelmapscene.levelMap.playCell(i, new LevelClickTask(levelmapscene, i));
            }
        }
        return false;
    }

    public LevelGestureListener(LevelMapScene scene, float f) {
        super();
        levelmapscene = scene;
        // Always 50, whatever value the constructor is given.
        flingThreshold = 50F;
    }
}

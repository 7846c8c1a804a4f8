/*
 * Turns Android gestures from GameScreen's detector into level-list movement. A down event sets
 * flingPending, and scroll events drag the list directly while that flag is set. A fast vertical
 * fling either snaps the list back when it is already past an edge, or schedules a velocity-based
 * scroll that ends in the bounce-back check. A confirmed single tap launches the item under the
 * finger. The paused, dragging and flingPending flags are shared with GameScreen, whose finger-up
 * handling also clears them.
 */
package game;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.valberia.icebreaker.GameApp;

import util.Log;

final class GameGestureListener extends GestureDetector.SimpleOnGestureListener
{

    public GameGestureListener(GameScreen gameScreen, float pMinSwipeDistance)
    {
        owner = gameScreen;
        // The swipe threshold is a fixed 50 units of vertical travel between the down and up
        // events.
        swipeThreshold = 50;
    }
    
    @Override
    public boolean onDown(MotionEvent e)
    {
        // may not be fling after all. act as touch-down.
        owner.flingPending = true;
        
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // ignore slow swings
        if (Math.abs(velocityY) < 500)
        {
            return false;
        }
        
        if (owner.paused)
            return false;
        
        if (owner.levelList == null)
            return false;
        
        float minDistance = swipeThreshold;
        boolean handled = false;

        // Clearing the flag stops onScroll from dragging further. It also stops GameScreen's
        // finger-up handling from snapping a second time after this fling.
        owner.flingPending = false;
        
        // only respond to up/down swipe
        if (Math.abs(velocityY) > Math.abs(velocityX))
        {
            if(e1 != null
                    && e2 != null)
            {
                // disable drag when fling happens.
                if (owner.dragging)
                {
                    owner.dragging = false;
                }
                
                // Screen y grows downward, so e1 lying more than 50 below e2 in value means the
                // finger moved up, and the list scrolls toward its end.
                if(e1.getY() - e2.getY() > minDistance) // up
                {
                    if (owner.levelList != null)
                    {
                        // end of the list already above the bottom margin
                        if (owner.levelList.getY() + owner.levelList.getHeight() <= owner.camera.getHeight() - owner.bottomMargin)
                        {
                            owner.snapToEdge();
                        }
                        else
                        {
                            if (owner.levelList != null)
                            {
                                // For example, velocity 2500 gives 7 item heights. computeDistance
                                // returns 0 when the item texture is missing, and then no scroll
                                // is scheduled.
                                float distance = GameScreen.computeDistance(velocityY);
                                if (distance != 0)
                                {
                                    // Because the velocity here is non-zero, ScrollRunnable moves
                                    // the list by the velocity's sign rather than by goUp.
                                    // bounceListener then corrects any overshoot once the move
                                    // ends.
                                    owner.scheduleScroll(distance, GameScreen.computeDamping(velocityY), false, velocityY, owner.bounceListener);
                                }
                            }
                       }
                    }
                }
                else if (e2.getY() - e1.getY() > minDistance) // down
                {
                    if (owner.levelList != null)
                    {
                        // top of the list already below 155
                        if (owner.levelList.getY() >= 155 * GameApp.scale)
                        {
                            owner.snapToEdge();
                        }
                        else
                        {
                            if (owner.levelList != null)
                            {
                                float distance = GameScreen.computeDistance(velocityY);
                                if (distance != 0)
                                {
                                    owner.scheduleScroll(distance, GameScreen.computeDamping(velocityY), true, velocityY, owner.bounceListener);
                                }
                            }
                        }
                    }
                }
                else
                {
                    // too short
                    owner.snapToEdge();
                }
            }        
        }
    
        return handled;
    }

    /*
     * Implement minimal dragging support so it distinguishes from sloppy fling
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        // The list moves only during a drag whose down event has not yet been claimed by a fling
        // or a tap.
        if (owner.flingPending)
        {
            if (owner.paused)
                return false;
            
            if (owner.levelList == null)
                return false;
            
            // only respond to vertical drags
            if (e1!=null
                    && e2!=null
                    && !(Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())))
            {
                // distanceY is the scroll amount since the last event
                owner.levelList.setPosition(
                        owner.levelList.getX(),
                        owner.levelList.getY() - distanceY);
                
                // Marks the drag so that endDrag, called on finger-up or from the action button,
                // snaps the list back within its edges.
                owner.dragging = true;
            }
        }
        
        return false;
    }
    
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e)
    {
        owner.flingPending = false;

        if (e!=null)
        {
            if (owner.levelList != null)
            {
                if (owner.levelList.contains(e.getX(), e.getY()))
                {
                    if (owner.paused == false)
                    {
                        // indexAt maps the tap's y to a row. LevelList's indexAt shows the
                        // arithmetic.
                        int index = owner.levelList.indexAt(e.getY());

                        Log.debug("Level = " + (index + 1));

                        // LevelSelectRunnable is the callback that ActionCallback runs when the
                        // item's launch sequence ends.
                        owner.levelList.launchItem(index,
                                new LevelSelectRunnable(owner, index));
                    }
                }
            }
        }
        return false;
    }

    private final float swipeThreshold;
    private GameScreen owner;
}

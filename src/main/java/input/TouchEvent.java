package input;

import android.view.MotionEvent;

/**
 * A touch in scene coordinates: action (0 down, 1 up, 2 move, 3 cancel), position and the
 * Android event it came from.
 */
public class TouchEvent
{
	private final int action;
	/**
	 * x and y can be changed so a handler can move the event into another frame; action and source
	 * event stay fixed.
	 */
	private float x;
	private float y;
	private final MotionEvent motionEvent;

	public TouchEvent(int action, float x, float y, MotionEvent motionEvent)
	{
		this.action = action;
		this.x = x;
		this.y = y;
		this.motionEvent = motionEvent;
	}

	public final int getAction()
	{
		return this.action;
	}

	public final float getX()
	{
		return this.x;
	}

	public final float getY()
	{
		return this.y;
	}

	public final void setPosition(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public final void translate(float dx, float dy)
	{
		this.x += dx;
		this.y += dy;
	}

	/**
	 * The source event keeps its own coordinates; setPosition and translate do not change them.
	 */
	public final MotionEvent getMotionEvent()
	{
		return this.motionEvent;
	}
}

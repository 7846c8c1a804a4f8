package state;

/**
 * A snapshot of a camera view: its edges, rotation and angle.
 */
public final class SceneState
{
	/**
	 * Every field is final, so a snapshot keeps its values however the view changes later.
	 */
	public final float left;
	public final float right;
	public final float bottom;
	public final float top;
	public final float rotation;
	public final float angle;

	public SceneState(float left, float right, float bottom, float top, float rotation, float angle)
	{
		this.left = left;
		this.right = right;
		this.bottom = bottom;
		this.top = top;
		this.rotation = rotation;
		this.angle = angle;
	}
}

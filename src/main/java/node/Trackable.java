package node;

/**
 * Something the camera can follow: its centre as a new float[2].
 */
public interface Trackable
{
	/**
	 * A new float[2] on each call, holding the x and y of the centre.
	 */
	float[] getPosition();
}

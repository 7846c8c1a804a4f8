package math;

/**
 * A fixed number of float values.
 */
public class Tuple
{
	protected float[] values;

	public Tuple(int n)
	{
		// Every value starts at 0; a negative n throws NegativeArraySizeException.
		this.values = new float[n];
	}
}

package math;

/**
 * A fixed number of float values.
 */
public class Tuple
{
	protected float[] values;

	public Tuple(int n)
	{
		this.values = new float[n];
	}

	public final int size()
	{
		return this.values.length;
	}

	public final float get(int index)
	{
		return this.values[index];
	}

	public final void set(int index, float value)
	{
		this.values[index] = value;
	}
}

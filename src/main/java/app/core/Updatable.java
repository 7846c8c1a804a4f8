package app.core;

/**
 * Implemented by objects that UpdateList steps with update(delta) and releases with dispose().
 */
public interface Updatable 
{
	void update(float delta);

	void dispose();
}

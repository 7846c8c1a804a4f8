package app.ui;

/**
 * A control that can be hidden.
 */
public interface Button
{
	/**
	 * Each implementation decides what hiding means for it.
	 */
	void hide();
}

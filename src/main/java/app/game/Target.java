package app.game;

/**
 * What an effect is aimed at: its score count and its speed.
 */
public interface Target
{
	int getCount();

	float getSpeed();
}

/*
 * Posted by GameplayPostTask. It hides the gameplay screen, then calls onResume and pause on its
 * context in that order.
 */
package screens;

final class ScreenOpenTask implements Runnable
{
	private GameplayPostTask task;

	ScreenOpenTask(GameplayPostTask task)
	{
		this.task = task;
	}

	@Override
	public final void run()
	{
		/* close screen */
		task.screen.hide();

		/* resume from stop */
		task.screen.context.onResume();
		task.screen.context.pause();
	}
}

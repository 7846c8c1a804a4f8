/*
 * Runs on the engine update thread, builds the cache's texture atlases, and calls the callback
 * only if that succeeds.
 */
package app.update;

final class RunIfLoadedRunnable implements Runnable
{
	private LoadAppListThread loader;
	private final Runnable callback;
	
	RunIfLoadedRunnable(LoadAppListThread loader, Runnable callback)
	{
		this.loader = loader;
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		if (loader.cache.buildAtlases())
			callback.run();
	}
}

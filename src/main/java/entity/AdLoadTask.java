/*
 * Posted by AdBanner.hide to the UI thread; when run it calls a() on that banner's adView.
 */
package entity;

final class AdLoadTask implements Runnable
{
	private AdBanner banner = null;
	
	AdLoadTask(AdBanner banner)
	{
		this.banner = banner;
	}
	
	@Override
	public final void run() {
		banner.adView.a();
	}
}

/*
 * One suggestion card: app data, icon texture and its scene sprite.
 */
package app.update;

public final class AppEntry
{
	public AppInfo info = null;
	public app.region.Texture icon = null;
	public entity.Entity sprite = null;
}

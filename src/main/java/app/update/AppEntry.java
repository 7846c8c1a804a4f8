package app.update;

public final class AppEntry
{
	public AppInfo info = null;
	public region.Texture icon = null;
	public entity.Entity sprite = null;
}

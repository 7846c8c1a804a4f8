/*
 * Parses one app record from a JSON object into public fields; numeric fields are read with
 * getString and then Integer.parseInt. fromJson returns null when a key is missing or a number
 * fails to parse, so callers only ever receive complete records.
 */
package app.update;

import org.json.JSONObject;

public final class AppInfo
{
	public int appId = -1;
	public String appName = null;
	public int verCode = -1;
	@SuppressWarnings("unused")
	private String verName = null;
	public int updateMode = -1;
	public String apkUrl = null;
	public String marketUrl = null;
	public String iconUrl = null;
	public String descUrl = null;
	public int appType = 0;
	@SuppressWarnings("unused")
	private int minSdkVersion = -1;
	public int showSeconds = 0;
	public String packageName = null;
	public String activityName = null;
	public int gameSuggestion = 0;
	
	/**
	 * All fifteen keys read below are required; one bad value discards the whole record.
	 */
	public static AppInfo fromJson(JSONObject obj)
	{
		AppInfo info = new AppInfo();
		
		try
		{
			// A value such as "12" becomes 12; a non-numeric string throws NumberFormatException,
			// which the catch below handles.
			info.appId = Integer.parseInt(obj.getString("AppID"));
			info.appName = obj.getString("AppName");
			info.verCode = Integer.parseInt(obj.getString("VerCode"));
			info.verName = obj.getString("VerName");
			info.updateMode = Integer.parseInt(obj.getString("UpdateMode"));
			info.apkUrl = obj.getString("ApkUrl");
			info.marketUrl = obj.getString("MarketUrl");
			info.iconUrl = obj.getString("IconUrl");
			info.descUrl = obj.getString("DescUrl");
			info.appType = Integer.parseInt(obj.getString("AppType"));
			info.minSdkVersion = Integer.parseInt(obj.getString("MinSdkVersion"));
			info.showSeconds = Integer.parseInt(obj.getString("ShowSeconds"));
			info.gameSuggestion = Integer.parseInt(obj.getString("GameSuggestion"));
			
			info.packageName = obj.getString("Package");
			info.activityName = obj.getString("Activity");
		}
		catch (Exception e)
		{
			// Any failure discards the partly filled object.
			info = null;
		}
		
		return info;
	}
}

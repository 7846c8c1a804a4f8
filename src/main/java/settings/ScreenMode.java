package settings;

/**
 * Screen orientation the activity requests.
 */
public enum ScreenMode {
	/**
	 * The only value, so every settings object requests portrait or nothing.
	 */
	PORTRAIT
}

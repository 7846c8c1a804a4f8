/*
 * Stand-in for the analytics SDK (the real SDK is not available here): it sends and stores
 * nothing; each call is written to the log under the tag "MobclickAgent".
 */
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	private MobclickAgent() {
	}

	/** Starts the analytics session. */
	public static void c(Context context) {
		Log.d(TAG, "session");
	}

	public static void onPause(Context context) {
		Log.d(TAG, "pause");
	}

	public static void onResume(Context context) {
		Log.d(TAG, "resume");
	}

	public static void onEvent(Context context, String event) {
		onEvent(context, event, null);
	}

	/**
	 * Only logs, unlike the SDK, which records the event.
	 */
	public static void onEvent(Context context, String event, String label) {
		Log.d(TAG, "event " + event + (label == null ? "" : " " + label));
	}
}

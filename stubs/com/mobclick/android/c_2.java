/*
 * Stand-in for the analytics SDK's event helper (the real SDK is not available here): hands
 * each event to the MobclickAgent stand-in.
 */
package com.mobclick.android;

import android.content.Context;

public final class c_2 {
	private c_2() {
	}

	public static void a(Context context, String event) {
		MobclickAgent.onEvent(context, event, null);
	}

	public static void a(Context context, String event, String label) {
		MobclickAgent.onEvent(context, event, label);
	}
}

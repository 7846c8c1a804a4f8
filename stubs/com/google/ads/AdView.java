/*
 * Stand-in for the ad SDK's banner view (the real SDK is not available here): a plain, empty
 * view of the banner's size that loads no ad and so never calls its listener.
 */
package com.google.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
		setMinimumWidth(size.getWidth());
		setMinimumHeight(size.getHeight());
	}

	/**
	 * Requests no ad, unlike the SDK.
	 */
	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	/** Stops showing the banner. */
	public void a() {
		setVisibility(GONE);
	}

	public void destroy() {
	}
}

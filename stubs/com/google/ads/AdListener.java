/*
 * Stand-in for the ad SDK's listener (the real SDK is not available here): the callbacks
 * entity.AdBanner implements. The stand-in AdView never calls them, as it loads no ad.
 */
package com.google.ads;

public interface AdListener {
	/** An ad was received. */
	void onReceiveAd(Ad ad);

	/** The ad's full-screen view was dismissed. */
	void onDismissScreen(Ad ad);

	/** The user leaves the application through the ad. */
	void onLeaveApplication(Ad ad);

	/** The ad shows a full-screen view. */
	void onPresentScreen(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);
}

/*
 * Stand-in for the ad SDK's request (the real SDK is not available here): it carries nothing.
 * Its ErrorCode is the error code handed to AdListener.onFailedToReceiveAd.
 */
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}
}

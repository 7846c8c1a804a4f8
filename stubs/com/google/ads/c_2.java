/*
 * Stand-in for the ad SDK's error code (the real SDK is not available here).
 */
package com.google.ads;

public enum c_2 {
	NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
}

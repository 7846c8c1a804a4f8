/*
 * Stand-in for the ad SDK's Ad type (the real SDK is not available here): a marker for the
 * object an AdListener hears about.
 */
package com.google.ads;

public interface Ad {
}

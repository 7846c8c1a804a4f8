/*
 * Stand-in for the ad SDK's request (the real SDK is not available here): it carries nothing.
 */
package com.google.ads;

public class AdRequest {
}

/*
 * Stand-in for the ad SDK that kefu sets up when it loads: no ad service is
 * rebuilt here, so setting it up does nothing.
 */
package net.youmi.android;

public final class AdManager {
	public static void init(String appId, String appSecret, int interval, boolean test) {
	}
}

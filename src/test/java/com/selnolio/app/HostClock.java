/*
 * Replaces SystemClock.sleep in Robolectric's paused mode. On the main looper thread it only
 * advances the fake clock. On any other thread it blocks for real, and an interrupt ends it early
 * and sets the thread's interrupt flag again.
 */
package com.selnolio.app;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * SystemClock as Android has it for a background thread: sleep blocks it.
 * Robolectric's sleep only moves its clock on, so UpdateCheckTask's loop
 * would spin and run the clock past its range.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class HostClock extends ShadowPausedSystemClock {

	@Implementation
	protected static void sleep(long millis) {
		if (Looper.getMainLooper().isCurrentThread()) {
			ShadowPausedSystemClock.sleep(millis);
			return;
		}
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}

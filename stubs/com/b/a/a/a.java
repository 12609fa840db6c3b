/*
 * Stand-in for the analytics SDK that the app reports to: the SDK can't be
 * had here, so its calls write the event to the log and send nothing.
 */
package com.b.a.a;

import android.content.Context;
import android.util.Log;

public final class a {
	public static void a(Context context, String event) {
		Log.i("analytics", "event " + event);
	}

	public static void a(Context context) {
		Log.i("analytics", "resume");
	}

	public static void b(Context context) {
		Log.i("analytics", "pause");
	}
}

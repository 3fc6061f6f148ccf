package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for Crashlytics, which is not served here: exceptions are written to the log instead
 * of being sent.
 */
public final class Crashlytics {
	public static void logException(Throwable throwable) {
		Log.e("Crashlytics", "logException", throwable);
	}
}

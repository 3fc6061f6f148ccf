package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics, which is not served here: events are written to the log
 * instead of being sent.
 */
public final class FirebaseAnalytics {
	public static FirebaseAnalytics getInstance(Context context) {
		return new FirebaseAnalytics();
	}

	public void logEvent(String name, Bundle params) {
		Log.i("FirebaseAnalytics", name + " " + params);
	}
}

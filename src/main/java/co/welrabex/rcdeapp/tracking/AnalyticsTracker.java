/*
 * Sends click and timing events to Firebase Analytics and exceptions to Crashlytics through the
 * ITracker interface. The annotation makes it a singleton bean, built by the generated
 * AnalyticsTracker_ subclass, which holds one shared FirebaseAnalytics handle.
 */
package co.welrabex.rcdeapp.tracking;

import android.content.Context;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class AnalyticsTracker implements ITracker{
	private FirebaseAnalytics firebaseAnalytics;

	AnalyticsTracker(Context context)
	{
		this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
	}

	@Override
	public void trackEvent(String label)
	{
		Bundle params = new Bundle();
		params.putString("source", label);
		this.firebaseAnalytics.logEvent(CLICK_CATEGORY, params);
	}

	@Override
	public void trackException(Exception e)
	{
		Crashlytics.logException(e);
	}

	@Override
	public void trackTiming(long timeInMs, String title)
	{
		Bundle params = new Bundle();
		params.putString("source", title);
		// Firebase gets the duration as a string parameter, so 1500 ms is logged as value "1500".
		params.putString("value", Long.toString(timeInMs));
		this.firebaseAnalytics.logEvent(TIMING_CATEGORY, params);
	}

	@Override
	public void stop()
	{
	}
}

/*
 * Lazily builds and caches one AnalyticsTracker for the whole process. Callers get it through
 * getInstance_; later calls return the cached object and ignore the context they pass.
 */
package co.welrabex.rcdeapp.tracking;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AnalyticsTracker_ extends AnalyticsTracker {

	private Context context_;

	private AnalyticsTracker_(Context context) {
		super(context);
		context_ = context;
	}

	public static AnalyticsTracker_ getInstance_(Context context) {
		if (instance_ == null) {
			// The view notifier is cleared while the bean is built and restored afterwards, so
			// construction is not tied to whatever view notifier is active.
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			// The application context is stored rather than the caller's, so the cached singleton
			// keeps no reference to a short-lived component.
			instance_ = new AnalyticsTracker_(context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private static AnalyticsTracker_ instance_;

	private void init_() {
	}

}

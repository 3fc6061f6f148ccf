/*
 * Holds the one NewsController that the app shares, so cached news and videos last across screens.
 * The first getInstance_ call builds it; later calls return that object and ignore their context.
 */
package co.welrabex.rcdeapp.controllers;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsController_ extends NewsController {

	private Context context_;

	private NewsController_(Context context) {
		super(context);
		context_ = context;
	}

	public static NewsController_ getInstance_(Context context) {
		if (instance_ == null) {
			// The current notifier is cleared while the controller is built and then restored, so
			// building it attaches no listener to the screen being set up.
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			instance_ = new NewsController_(context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private static NewsController_ instance_;

	private void init_() {
	}

}

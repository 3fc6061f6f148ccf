/*
 * Holds the one MatchesController that the app shares. The first call to getInstance_ builds it
 * with the application context, and every later call returns that same object whatever context it
 * is given.
 */
package co.welrabex.rcdeapp.controllers;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MatchesController_ extends MatchesController {

	private Context context_;

	private MatchesController_(Context context) {
		super(context);
		context_ = context;
	}

	public static MatchesController_ getInstance_(Context context) {
		if (instance_ == null) {
			// No view-change notifier is current while the instance is built, so nothing gets
			// registered on a screen; the previous notifier is put back afterwards.
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			instance_ = new MatchesController_(context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private static MatchesController_ instance_;

	private void init_() {
	}

}

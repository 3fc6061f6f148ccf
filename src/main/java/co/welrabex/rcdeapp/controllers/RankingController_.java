/*
 * Keeps a single shared RankingController. The first getInstance_ call builds it with the
 * application context, and each later call hands back that object with its cached table.
 */
package co.welrabex.rcdeapp.controllers;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RankingController_ extends RankingController {

	private Context context_;

	private RankingController_(Context context) {
		super(context);
		context_ = context;
	}

	public static RankingController_ getInstance_(Context context) {
		if (instance_ == null) {
			// The notifier is cleared while building and the previous one restored, so
			// construction does not register with any screen.
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			instance_ = new RankingController_(context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private static RankingController_ instance_;

	private void init_() {
	}

}

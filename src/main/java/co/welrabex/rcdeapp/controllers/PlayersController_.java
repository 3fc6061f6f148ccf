/*
 * Keeps a single shared PlayersController. The first getInstance_ call builds it from the
 * application context, and every later call returns it, so the parsed squads are downloaded only
 * once.
 */
package co.welrabex.rcdeapp.controllers;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlayersController_ extends PlayersController {

	private Context context_;

	private PlayersController_(Context context) {
		super(context);
		context_ = context;
	}

	public static PlayersController_ getInstance_(Context context) {
		if (instance_ == null) {
			// No notifier is current while the controller is built; the one that was current
			// before is restored right after.
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			instance_ = new PlayersController_(context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private static PlayersController_ instance_;

	private void init_() {
	}

}

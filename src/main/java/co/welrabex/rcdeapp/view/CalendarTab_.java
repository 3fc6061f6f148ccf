/*
 * Adds dependency injection and view binding to CalendarTab, plus a builder for the intents that
 * start it. onCreate makes this instance's notifier the current one, so init_ can register the
 * activity as a view listener and inject the two controllers and the tracker before the parent
 * onCreate runs. It then sets the results layout. Each setContentView override fires the notifier,
 * which runs onViewChanged. onViewChanged looks up the list, flipper and button views and then
 * calls postOnCreate. IntentBuilder_ remembers which kind of caller built it and starts the
 * activity through that caller.
 */
package co.welrabex.rcdeapp.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import co.welrabex.rcdeapp.R;
import co.welrabex.rcdeapp.controllers.MatchesController_;
import co.welrabex.rcdeapp.controllers.RankingController_;
import co.welrabex.rcdeapp.tracking.AnalyticsTracker_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CalendarTab_
    extends CalendarTab
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current notifier; every setContentView
     * override below fires it, so the view fields are looked up again after any content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces; restoring it after super.onCreate
        // keeps a nested activity or view from registering with this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so CalendarTab's own onCreate already sees the injected
        // controllers and tracker.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so onViewChanged and postOnCreate run only after injection and
        // the parent onCreate have finished.
        setContentView(R.layout.results);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; the type the caller assigns to decides it, and a mismatch shows
        // up as a ClassCastException at the caller.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        matchesController = MatchesController_.getInstance_(this);
        rankingController = RankingController_.getInstance_(this);
        tracking = AnalyticsTracker_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A later setContentView call also re-runs onViewChanged, which rebinds the fields and
        // calls postOnCreate again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CalendarTab_.IntentBuilder_ intent(Context context) {
        return new CalendarTab_.IntentBuilder_(context);
    }

    public static CalendarTab_.IntentBuilder_ intent(Fragment fragment) {
        return new CalendarTab_.IntentBuilder_(fragment);
    }

    public static CalendarTab_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CalendarTab_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id that is not in the current layout, so these fields
        // can be null if the layout lacks a view.
        lv = ((ListView) hasViews.internalFindViewById(R.id.list_calendar));
        lvr = ((ListView) hasViews.internalFindViewById(R.id.list_ranking));
        vf = ((ViewFlipper) hasViews.internalFindViewById(R.id.details));
        result_btn = ((TextView) hasViews.internalFindViewById(R.id.result_btn));
        clas_btn = ((TextView) hasViews.internalFindViewById(R.id.clas_btn));
        // Called only after all five view fields are assigned, so postOnCreate can use any of
        // them.
        postOnCreate();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CalendarTab_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, depending on which constructor was used; both
         * stay null for a plain Context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CalendarTab_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CalendarTab_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CalendarTab_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The checks run in order: support fragment, then platform fragment, then Activity
            // context, and last any other Context. For example, an application Context reaches the
            // last branch, which starts the activity without a result, so the requestCode is lost.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The overload that takes an options Bundle exists only from JELLY_BEAN (API
                    // 16); on older releases lastOptions is dropped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat chooses the right call for the running release, so no
                        // version check is needed here.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}

/*
 * Adds view binding and tracker injection to ClubTabWidget, plus a builder for the intents that
 * start it. onCreate makes this instance's notifier the current one while init_ registers the
 * activity and injects the tracker. It then restores the earlier notifier and sets the club
 * layout. Every setContentView override fires the notifier, so onViewChanged looks up the tab bar,
 * action bar and content frame and then calls postOnCreate. IntentBuilder_ starts the activity
 * through the fragment or context it was built with.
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
import android.widget.FrameLayout;

import co.welrabex.rcdeapp.R;
import co.welrabex.rcdeapp.tracking.AnalyticsTracker_;
import co.welrabex.rcdeapp.ui.ActionBar;
import co.welrabex.rcdeapp.ui.TabBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubTabWidget_
    extends ClubTabWidget
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be restored once registration is done, and
        // listeners never end up on the wrong notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection runs before super.onCreate, so the tracker is already set when ClubTabWidget's
        // onCreate code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here causes onViewChanged, and so postOnCreate, which builds the
        // actions with the tracker that init_ injected.
        setContentView(R.layout.club);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The tracker is stored under the ITracker field type that the action classes receive.
        tracker = AnalyticsTracker_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Without this call the view fields would stay unset and postOnCreate would never run.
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

    public static ClubTabWidget_.IntentBuilder_ intent(Context context) {
        return new ClubTabWidget_.IntentBuilder_(context);
    }

    public static ClubTabWidget_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubTabWidget_.IntentBuilder_(fragment);
    }

    public static ClubTabWidget_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ClubTabWidget_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three fields must be set before postOnCreate, which adds tabs, sets the title and
        // adds views to the frame.
        tabHost = ((TabBar) hasViews.internalFindViewById(R.id.tabs));
        actionbar = ((ActionBar) hasViews.internalFindViewById(R.id.actionbar));
        layout = ((FrameLayout) hasViews.internalFindViewById(R.id.tabcontent));
        // A second setContentView would run postOnCreate again and add a second set of tabs.
        postOnCreate();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubTabWidget_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubTabWidget_.class);
        }

        /**
         * The fragment's activity is the launch context, and the fragment is kept so that a result
         * comes back to the fragment.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClubTabWidget_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ClubTabWidget_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment wins over the platform fragment, which wins over the context. A
            // context that is not an Activity cannot get a result, so it gets a plain start.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // Options are passed only from JELLY_BEAN (API 16) on, where the overload that
                    // takes a Bundle exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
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
            // Returned whichever branch ran, so a caller can chain follow-up calls on the same
            // context.
            return new PostActivityStarter(context);
        }

    }

}

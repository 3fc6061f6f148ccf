/*
 * Subclass that wires up NewsTab's annotated members: it assigns the controller and tracker beans,
 * binds the view fields once a content view is set, and then calls postOnCreate. onCreate installs
 * this instance's OnViewChangedNotifier while init_ registers the activity as a listener, restores
 * the previous notifier, and then sets the noticias layout. Setting that layout fires
 * onViewChanged. IntentBuilder_ launches the activity from a context, a platform fragment or a
 * support fragment.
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
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import co.welrabex.rcdeapp.R;
import co.welrabex.rcdeapp.controllers.NewsController_;
import co.welrabex.rcdeapp.tracking.AnalyticsTracker_;

import com.google.android.gms.ads.AdView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsTab_
    extends NewsTab
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; the listener registered in init_ attaches to it because
     * onCreate installs it as the current notifier first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this one is swapped in
        // first; the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Beans are assigned before super.onCreate, so they exist before any view callback runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, so the view fields are bound and
        // postOnCreate runs at the end of onCreate.
        setContentView(R.layout.noticias);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong type parameter only surfaces as a ClassCastException
        // at the caller's assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        newsController = NewsController_.getInstance_(this);
        tracking = AnalyticsTracker_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so replacing the content view binds the fields
        // again and runs postOnCreate again.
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

    public static NewsTab_.IntentBuilder_ intent(Context context) {
        return new NewsTab_.IntentBuilder_(context);
    }

    public static NewsTab_.IntentBuilder_ intent(Fragment fragment) {
        return new NewsTab_.IntentBuilder_(fragment);
    }

    public static NewsTab_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new NewsTab_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the current layout lacks that id, and postOnCreate would
        // then fail when it uses that field.
        lv = ((ListView) hasViews.internalFindViewById(R.id.list));
        adView = ((AdView) hasViews.internalFindViewById(R.id.adView));
        adViewDetails = ((AdView) hasViews.internalFindViewById(R.id.adViewDetails));
        vf = ((ViewFlipper) hasViews.internalFindViewById(R.id.details));
        message = ((WebView) hasViews.internalFindViewById(R.id.message));
        // postOnCreate runs only after all five view fields are assigned.
        postOnCreate();
    }

    /**
     * Builds the launch intent for NewsTab_; the fragment fields record which launcher
     * startForResult uses.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<NewsTab_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NewsTab_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NewsTab_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NewsTab_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launchers are tried in this order: support fragment, platform fragment, Activity
            // context, any other context. Platform fragments and plain contexts receive options
            // only from Jelly Bean on. A non-Activity context goes through startActivity, so
            // requestCode is not used there.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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
            return new PostActivityStarter(context);
        }

    }

}

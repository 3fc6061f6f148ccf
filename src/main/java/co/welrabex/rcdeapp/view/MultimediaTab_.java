/*
 * Wires MultimediaTab. Before the base onCreate it registers itself for view changes and fills in
 * the controller and tracker. It then sets the layout, and each setContentView overload notifies
 * this screen's notifier, which calls onViewChanged to bind the list and run postOnCreate.
 */
package co.welrabex.rcdeapp.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import co.welrabex.rcdeapp.R;
import co.welrabex.rcdeapp.controllers.NewsController_;
import co.welrabex.rcdeapp.tracking.AnalyticsTracker_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MultimediaTab_
    extends MultimediaTab
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per screen, so only this activity's listener hears its view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This screen's notifier is made current so that the registration in init_ attaches to it;
        // the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The beans are filled before super.onCreate, so base code that runs during onCreate can
        // already use them.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, through the overridden setContentView, which fires
        // onViewChanged.
        setContentView(R.layout.multimedia);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a view of another type only fails at the caller's assignment,
        // with a ClassCastException.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // This is the shared singleton, so this screen reads the same cached videos as any other.
        newsController = NewsController_.getInstance_(this);
        tracking = AnalyticsTracker_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds the views and runs postOnCreate again, so a second call
        // rebuilds the list's adapter.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        lv = ((ListView) hasViews.internalFindViewById(R.id.list));
        // Runs only after lv is bound, since postOnCreate sets its adapter.
        postOnCreate();
    }

}

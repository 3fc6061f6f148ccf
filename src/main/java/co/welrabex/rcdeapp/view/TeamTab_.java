/*
 * Wires TeamTab the same way as the other tabs. Before the base onCreate it fills in
 * playersController and tracking, then sets the gallery layout. The overridden setContentView
 * calls onViewChanged, which binds every view field by id and then runs postOnCreate. The players
 * controller is the shared singleton, so squads are downloaded once across screens.
 */
package co.welrabex.rcdeapp.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import co.welrabex.rcdeapp.R;
import co.welrabex.rcdeapp.controllers.PlayersController_;
import co.welrabex.rcdeapp.tracking.AnalyticsTracker_;

import com.google.android.gms.ads.AdView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeamTab_
    extends TeamTab
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this screen alone; only this activity registers with it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The screen's notifier is made current before init_ so that init_'s registration lands on
        // it, and the previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The beans must exist before super.onCreate and before the layout is set, because
        // postOnCreate will use them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting R.layout.gallery here goes through the override below, which fires onViewChanged
        // and so runs postOnCreate.
        setContentView(R.layout.gallery);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // An unchecked cast: the type the caller expects must match the view, or the assignment
        // throws.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        playersController = PlayersController_.getInstance_(this);
        tracking = AnalyticsTracker_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each of the three overloads notifies after the content is replaced, so the fields are
        // rebound and postOnCreate runs again on every content change.
        super.setContentView(layoutResID);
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
        // Each field is looked up by id in the current content; an id missing from it leaves that
        // field null.
        adView = ((AdView) hasViews.internalFindViewById(R.id.adView));
        // R.id.gallery and R.id.details must both be ViewFlippers in the layout, or these casts
        // throw.
        gallery = ((ViewFlipper) hasViews.internalFindViewById(R.id.gallery));
        vf = ((ViewFlipper) hasViews.internalFindViewById(R.id.details));
        // Three grids and, below, three buttons, each bound to its own id.
        firstTeamGridView = ((GridView) hasViews.internalFindViewById(R.id.firstTeamGridView));
        secondTeamGridView = ((GridView) hasViews.internalFindViewById(R.id.secondTeamGridView));
        womenGridView = ((GridView) hasViews.internalFindViewById(R.id.womenGridView));
        espanyol = ((Button) hasViews.internalFindViewById(R.id.espanyol));
        espanyolb = ((Button) hasViews.internalFindViewById(R.id.espanyolb));
        femenino = ((Button) hasViews.internalFindViewById(R.id.femenino));
        // fullname is bound to R.id.title; the field and id names differ.
        fullname = ((TextView) hasViews.internalFindViewById(R.id.title));
        position = ((TextView) hasViews.internalFindViewById(R.id.position));
        weight = ((TextView) hasViews.internalFindViewById(R.id.weight));
        height = ((TextView) hasViews.internalFindViewById(R.id.height));
        lastclub = ((TextView) hasViews.internalFindViewById(R.id.lastclub));
        birthdate = ((TextView) hasViews.internalFindViewById(R.id.birthdate));
        nacionality = ((TextView) hasViews.internalFindViewById(R.id.nacionality));
        // The stats table and its five count views are bound whether or not a player has stats.
        stats = ((TableLayout) hasViews.internalFindViewById(R.id.stats));
        called = ((TextView) hasViews.internalFindViewById(R.id.called));
        played = ((TextView) hasViews.internalFindViewById(R.id.played));
        goals = ((TextView) hasViews.internalFindViewById(R.id.goals));
        yellow = ((TextView) hasViews.internalFindViewById(R.id.yellow));
        red = ((TextView) hasViews.internalFindViewById(R.id.red));
        // Runs only after every field above is set, so it can use any of them.
        postOnCreate();
    }

}

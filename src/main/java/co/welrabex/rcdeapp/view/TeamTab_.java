package co.welrabex.rcdeapp.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeamTab_
    extends TeamTab
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.gallery);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        playersController = PlayersController_.getInstance_(this);
        tracking = AnalyticsTracker_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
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

    public static TeamTab_.IntentBuilder_ intent(Context context) {
        return new TeamTab_.IntentBuilder_(context);
    }

    public static TeamTab_.IntentBuilder_ intent(Fragment fragment) {
        return new TeamTab_.IntentBuilder_(fragment);
    }

    public static TeamTab_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new TeamTab_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        adView = ((AdView) hasViews.internalFindViewById(R.id.adView));
        gallery = ((ViewFlipper) hasViews.internalFindViewById(R.id.gallery));
        vf = ((ViewFlipper) hasViews.internalFindViewById(R.id.details));
        firstTeamGridView = ((GridView) hasViews.internalFindViewById(R.id.firstTeamGridView));
        secondTeamGridView = ((GridView) hasViews.internalFindViewById(R.id.secondTeamGridView));
        womenGridView = ((GridView) hasViews.internalFindViewById(R.id.womenGridView));
        espanyol = ((Button) hasViews.internalFindViewById(R.id.espanyol));
        espanyolb = ((Button) hasViews.internalFindViewById(R.id.espanyolb));
        femenino = ((Button) hasViews.internalFindViewById(R.id.femenino));
        fullname = ((TextView) hasViews.internalFindViewById(R.id.title));
        position = ((TextView) hasViews.internalFindViewById(R.id.position));
        weight = ((TextView) hasViews.internalFindViewById(R.id.weight));
        height = ((TextView) hasViews.internalFindViewById(R.id.height));
        lastclub = ((TextView) hasViews.internalFindViewById(R.id.lastclub));
        birthdate = ((TextView) hasViews.internalFindViewById(R.id.birthdate));
        nacionality = ((TextView) hasViews.internalFindViewById(R.id.nacionality));
        stats = ((TableLayout) hasViews.internalFindViewById(R.id.stats));
        called = ((TextView) hasViews.internalFindViewById(R.id.called));
        played = ((TextView) hasViews.internalFindViewById(R.id.played));
        goals = ((TextView) hasViews.internalFindViewById(R.id.goals));
        yellow = ((TextView) hasViews.internalFindViewById(R.id.yellow));
        red = ((TextView) hasViews.internalFindViewById(R.id.red));
        postOnCreate();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TeamTab_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TeamTab_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TeamTab_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TeamTab_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

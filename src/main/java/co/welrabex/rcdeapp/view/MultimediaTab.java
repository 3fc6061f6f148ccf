/*
 * postOnCreate runs once the layout's views are bound. It fetches the videos from the shared
 * NewsController, lists their titles, and on a tap records a tracking event and opens the video's
 * link with an ACTION_VIEW intent.
 */
package co.welrabex.rcdeapp.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import co.welrabex.rcdeapp.R;
import co.welrabex.rcdeapp.controllers.NewsController;
import co.welrabex.rcdeapp.model.News;
import co.welrabex.rcdeapp.tracking.AnalyticsTracker;
import co.welrabex.rcdeapp.tracking.ITracker;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Lists the club's videos; tapping one opens its link in the viewer the system offers.
 */
@EActivity(R.layout.multimedia)
public class MultimediaTab extends ActivityTab {

    @Bean(AnalyticsTracker.class) ITracker tracking;
    @Bean NewsController newsController;

    @ViewById(R.id.list) ListView lv;

    /**
     * Kept so that a row position maps back to its video; titles are added in the same order, one
     * row per video.
     */
    private List<News> videos;

    @AfterViews
    public void postOnCreate() {
        // Downloads on first use and returns an empty list if that fails, in which case the screen
        // shows no rows.
        videos = newsController.getVideos();
        List<String> titles = new ArrayList<>();
        for (News video : videos) {
            titles.add(video.getTitle());
        }
        // ArrayAdapter is given no text-view id, so the root of noticias_lista_item must be a
        // TextView.
        lv.setAdapter(new ArrayAdapter<>(this, R.layout.noticias_lista_item, titles));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                tracking.trackEvent(ITracker.VIDEO_PLAY_ACTION);
                // position indexes videos directly, because the adapter's titles were built from
                // this list in the same order.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videos.get(position).getUrl())));
            }
        });
    }

    /**
     * The videos are a single screen, so there is nothing to go back to.
     */
    @Override
    public void toHome() {
    }
}

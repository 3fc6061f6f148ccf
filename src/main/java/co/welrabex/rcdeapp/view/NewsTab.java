/*
 * Shows a news list and, on a tap, one article's details inside the ViewFlipper vf, whose list
 * child has id news and whose other content includes a WebView. After views are bound,
 * postOnCreate loads two banner ads, copies the controller's news into newsList with one blank
 * News appended, and fills the list through NewsAdapter. A tap on an article without text starts
 * LoadNewsTask, which reloads the controller off the main thread and then refills the adapter. A
 * tap on any other article renders it into the WebView with setInfo and flips forward. Back and
 * toHome flip back, and both the forward and backward flips call the parent tab widget's
 * refreshActionBar.
 */
package co.welrabex.rcdeapp.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import co.welrabex.rcdeapp.R;
import co.welrabex.rcdeapp.controllers.NewsController;
import co.welrabex.rcdeapp.model.News;
import co.welrabex.rcdeapp.tracking.AnalyticsTracker;
import co.welrabex.rcdeapp.tracking.ITracker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.noticias)
public class NewsTab extends ActivityTab {

    @Bean(AnalyticsTracker.class) ITracker tracking;

    @ViewById(R.id.adView) AdView adView;
    @ViewById(R.id.adViewDetails) AdView adViewDetails;
    @ViewById(R.id.details) ViewFlipper vf;

    @ViewById(R.id.list) ListView lv;
    @ViewById(R.id.message) WebView message;

    @Bean NewsController newsController;
    private ArrayAdapter<News> adapter;
    /**
     * setInfo indexes this list by row position; onPostExecute rebuilds it, and each rebuild
     * refills the adapter with the same items so rows and indexes stay in step.
     */
    private List<News> newsList;
    private ClubTabWidget parent;
    /**
     * News currently shown in the details view, set by setInfo and returned by getSelected; it is
     * null until an article has been opened.
     */
    private News selected;

    @AfterViews
    public void postOnCreate() {
        setDefaultKeyMode(DEFAULT_KEYS_SHORTCUT);

        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("F67343D57CC1A1F5F45462F0554943BD")
                .addTestDevice("4EFB6071658BF6F7040A2DE18E469103")
                .addTestDevice("930AE1D90D5177F4100CFC643CCF20A3")
                .addTestDevice("F45D7F83DEB0742BB589A3D85412A387")
                .build();
        adView.loadAd(adRequest);

        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("F67343D57CC1A1F5F45462F0554943BD")
                .addTestDevice("4EFB6071658BF6F7040A2DE18E469103")
                .addTestDevice("930AE1D90D5177F4100CFC643CCF20A3")
                .build();
        adViewDetails.loadAd(adRequest);

        // The activity is expected to run inside ClubTabWidget; hosted anywhere else, this cast
        // throws ClassCastException.
        parent = (ClubTabWidget) getParent();

        // Appending to a new ArrayList leaves the controller's own list unchanged; the trailing
        // blank News is drawn by NewsAdapter as a hidden row when its title is null.
        newsList = new ArrayList<>(newsController.getNews());
        newsList.add(new News());

        vf.setFocusableInTouchMode(true);
        vf.requestFocus();

        adapter = new NewsAdapter(NewsTab.this, R.layout.noticias_lista_item, newsList);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                // ArrayAdapter reports a row's position as its id, so tapping the third row looks
                // up index 2 in the controller's list.
                News n = newsController.getNews((int)id);

                // A null body marks an article that is not loaded yet, so the whole list is
                // reloaded instead of opening the details view.
                if (n.getText() == null) {
                    // Try to download!
                    new LoadNewsTask().execute();
                }
                else {
                    // Visualice news
                    setInfo((int) id);
                    // setInfo runs before the flip so the WebView already holds the article when
                    // the details slide in.
                    vf.setAnimation(AnimationUtils.loadAnimation(NewsTab.this, R.anim.push_left_in));
                    vf.showNext();
                    parent.refreshActionBar();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the tab starts on the flipper's first child, whatever was open before.
        vf.setDisplayedChild(0); // Reset state
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tracking.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while a view other than the list is showing; on the list it falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && vf.getCurrentView().getId() != R.id.news) {
            toHome();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void toHome() {
        // The guard stops a call made while the list is showing from flipping, since showPrevious
        // on the first child would wrap to the last one.
        if (isNewsDetails()) {
            vf.setAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.push_left_in));
            vf.showPrevious();
            parent.refreshActionBar();
        }
    }

    News getSelected() {
        // Returns the article last opened by setInfo, or null if none has been opened.
        return selected;
    }

    /**
     * Takes the same reload path as tapping an article whose text is null.
     */
    void refresh() {
        // Try to download!
        new LoadNewsTask().execute();
    }

    boolean isNewsDetails() {
        // True whenever the flipper shows any child other than the list.
        return vf.getCurrentView().getId() != R.id.news;
    }

    private void setInfo(int position) {
        selected = newsList.get(position);
        String html = selected.getText();

        // News not downloaded, add a minimum error to do not process null at next instruction
        if (html == null)
            html = "Problema al cargar la noticia";

        message.getSettings().setBuiltInZoomControls(true);

        // If the raw template cannot be read, template stays empty, and String.format then
        // produces an empty page.
        String template = "";
        try {
            InputStream inf = getResources().openRawResource(R.raw.news_template);
            // The buffer is sized from available(), and its bytes are decoded as UTF-8 in the next
            // steps.
            byte[] buffer = new byte[inf.available()];
            inf.read(buffer);
            inf.close();
            template = new String (buffer, "UTF8");
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }

        // The template's format specifiers receive, in order, title, date, article body, URL and
        // source; reordering the placeholders in the template changes which value lands where.
        html = String.format(template,
                selected.getTitle(), selected.getDate(), html, selected.getUrl(), selected.getSource());

        // The HTML is loaded as a data string with an empty base URL and an empty history URL.
        message.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
    }

    /**
     * Shows a progress dialog, runs newsController.reload off the main thread, and then refreshes
     * the list on the main thread; arguments passed to execute are ignored.
     */
    private class LoadNewsTask extends AsyncTask<String,Void,Void> {

        /**
         * The dialog is created together with the task, and both callers create a fresh task for
         * each execute.
         */
        private final ProgressDialog dialog = new ProgressDialog(NewsTab.this);

        @Override
        protected void onPreExecute() {
            dialog.setMessage(getString(R.string.loading_data));
            dialog.show();
        }

        @Override
        protected Void doInBackground(final String... args) {
            try {
                // Any exception is discarded, so onPostExecute still runs and rebuilds the list
                // from whatever the controller holds afterwards.
                newsController.reload();
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Void unused) {
            // Rebuilt the same way as in postOnCreate, including the trailing blank News.
            newsList = new ArrayList<>(newsController.getNews());
            newsList.add(new News());

            if (newsList.size() > 0) {
                // The adapter still wraps the list it was created with, so it is cleared and
                // refilled item by item rather than pointed at the new newsList.
                adapter.clear();
                for (int i = 0; i < newsList.size(); i++) {
                    adapter.add(newsList.get(i));
                }
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetInvalidated();
                lv.invalidateViews();
            }

            // The dialog is dismissed only if it is still on screen.
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }

    /**
     * Inflates a new row for every position, ignoring convertView, and writes the news title into
     * the row's item text view.
     */
    public class NewsAdapter extends ArrayAdapter<News> {

        private LayoutInflater inflater;
        private int resourceId = 0;

        public NewsAdapter(Context context, int resourceId, List<News> objects) {
            // Resource 0 is passed because getView inflates resourceId itself instead of using
            // ArrayAdapter's own row creation.
            super(context, 0, objects);

            this.resourceId = resourceId;

            inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup listView) {
            // Inflating against the list without attaching gives the row layout params, which the
            // hidden-row branch below changes.
            final View view = inflater.inflate(resourceId, listView, false);
            ((TextView) view.findViewById(R.id.item)).setText(getItem(position).getTitle());

            // If is the last, hide and add height
            if (getItem(position).getTitle() == null) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // A row whose title is null takes the height reported by the banner ad's size and
                // is then hidden with GONE.
                params.height = adView.getAdSize().getHeight();
                view.setLayoutParams(params);
                view.setVisibility(View.GONE);
            }

            return view;
        }
    }
}

/*
 * Shows three player galleries and a player detail view using two ViewFlippers. Pressing a team
 * button runs initPlayersGallery, which points plantilla at that team's controller list, selects
 * the matching GridView in the inner flipper gallery, and flips the outer flipper vf forward one
 * child. Tapping a grid cell fills the detail views from plantilla and flips vf forward again.
 * Back and toHome flip vf back one child whenever the menu view is not showing. GridViewAdapter
 * fills each grid with player names and Glide-loaded photos.
 */
package co.welrabex.rcdeapp.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import co.welrabex.rcdeapp.R;
import co.welrabex.rcdeapp.controllers.PlayersController;
import co.welrabex.rcdeapp.model.Player;
import co.welrabex.rcdeapp.tracking.AnalyticsTracker;
import co.welrabex.rcdeapp.tracking.ITracker;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.gallery)
public class TeamTab extends ActivityTab implements AdapterView.OnItemClickListener {

    /**
     * Child indexes of the inner gallery flipper, also used to choose plantilla, so they must
     * match the order of the grids in the layout.
     */
    private static final int FIRST_TEAM_GALLERY_IDX = 0;
    private static final int SECOND_TEAM_GALLERY_IDX = 1;
    private static final int WOMEN_GALLERY_IDX = 2;

    @Bean PlayersController playersController;
    @Bean(AnalyticsTracker.class) ITracker tracking;

    @ViewById(R.id.adView) AdView adView;

    @ViewById(R.id.gallery) ViewFlipper gallery;
    @ViewById(R.id.details) ViewFlipper vf;

    // Galleries
    @ViewById(R.id.firstTeamGridView) GridView firstTeamGridView;
    @ViewById(R.id.secondTeamGridView) GridView secondTeamGridView;
    @ViewById(R.id.womenGridView) GridView womenGridView;

    // Tabs
    @ViewById(R.id.espanyol)  Button espanyol;
    @ViewById(R.id.espanyolb) Button espanyolb;
    @ViewById(R.id.femenino)  Button femenino;

    // Info
    @ViewById(R.id.title) TextView fullname;
    @ViewById(R.id.position) TextView position;
    @ViewById(R.id.weight) TextView weight;
    @ViewById(R.id.height) TextView height;
    @ViewById(R.id.lastclub) TextView lastclub;
    @ViewById(R.id.birthdate) TextView  birthdate;
    @ViewById(R.id.nacionality) TextView  nacionality;

    @ViewById(R.id.stats) TableLayout  stats;

    @ViewById(R.id.called)  TextView called;
    @ViewById(R.id.played)  TextView played;
    @ViewById(R.id.goals)   TextView goals;
    @ViewById(R.id.yellow)  TextView yellow;
    @ViewById(R.id.red)     TextView red;

    /**
     * Players of the gallery last opened; only initPlayersGallery sets it, and onItemClick and
     * setInfo index it.
     */
    private List<Player> plantilla;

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

        vf.setFocusableInTouchMode(true);
        vf.requestFocus();

        // All three grids get their adapters once here; the team buttons only switch which grid is
        // shown.
        initializeGalleries();

        // Listeners
        espanyol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPlayersGallery(FIRST_TEAM_GALLERY_IDX);
            }
        });

        espanyolb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPlayersGallery(SECOND_TEAM_GALLERY_IDX);
            }
        });

        femenino.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPlayersGallery(WOMEN_GALLERY_IDX);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume shows the flipper's first child, whatever was open before.
        vf.setDisplayedChild(0); // Reset state
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed whenever the menu is not showing and steps back one view; on the menu
        // it falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && vf.getCurrentView().getId() != R.id.menu) {
            toHome();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void toHome() {
        // Same guard as onKeyDown: showPrevious on the menu would wrap around to the last child.
        if (vf.getCurrentView().getId() != R.id.menu) {
            vf.setAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.push_left_in));
            vf.showPrevious();
            ((ClubTabWidget)getParent()).refreshActionBar();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> gridview, View itemView, int position, long id) {
        // ArrayAdapter reports a cell's position as its id, so it indexes plantilla, which
        // initPlayersGallery took from the same controller getter as this grid's adapter.
        setInfo((int) id);
        vf.setAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.push_left_in));
        vf.showNext();
    }

    /**
     * Fills every info field from the player at pos in plantilla.
     */
    private void setInfo(int pos) {
        Player p = plantilla.get(pos);

        // Fix name format: add dorsal if have
        String name = (p.getNumber() > 0 ? (p.getNumber() + ". "): "") + p.getName();

        fullname.setText(name);
        position.setText(p.getPosition());
        // Fixed unit suffixes are appended, so a height of 180 reads "180 cm.".
        weight.setText(p.getWeight() + " kg.");
        height.setText(p.getHeight() + " cm.");
        lastclub.setText(p.getLastClub());
        birthdate.setText(p.getBirthdate());
        nacionality.setText(p.getCountry());

        // The counters are written only when the player has stats; otherwise the table is hidden
        // and keeps the previous player's values out of sight.
        if (p.getStats()) {
            called.setText("" + p.getLeagueStats().getCalled());
            played.setText("" + p.getLeagueStats().getPlayed());
            goals.setText("" + p.getLeagueStats().getGoals());
            yellow.setText("" + p.getLeagueStats().getYellow());
            red.setText("" + p.getLeagueStats().getRed());
        }

        stats.setVisibility(p.getStats() ? View.VISIBLE : View.GONE);
    }

    /**
     * All three grids share this activity as their click listener, so onItemClick depends on
     * plantilla to know which team was tapped.
     */
    private void initializeGalleries() {
        // First team
        GridViewAdapter adapter = new GridViewAdapter(this, R.layout.jugador_lista_item_cardview, playersController.getFirstTeam());
        firstTeamGridView.setAdapter(adapter);
        firstTeamGridView.setOnItemClickListener(this);

        // Second team
        adapter = new GridViewAdapter(this, R.layout.jugador_lista_item_cardview, playersController.getEspanyolB());
        secondTeamGridView.setAdapter(adapter);
        secondTeamGridView.setOnItemClickListener(this);

        // Women
        adapter = new GridViewAdapter(this, R.layout.jugador_lista_item_cardview, playersController.getWomen());
        womenGridView.setAdapter(adapter);
        womenGridView.setOnItemClickListener(this);
    }

    /**
     * Any index other than the first two falls through to the women's list.
     */
    private void initPlayersGallery(final int pos) {
        // Initialize list of the selected gallery
        switch (pos) {
            case FIRST_TEAM_GALLERY_IDX:
                plantilla = playersController.getFirstTeam();
                break;
            case SECOND_TEAM_GALLERY_IDX:
                plantilla = playersController.getEspanyolB();
                break;
            default:
                plantilla = playersController.getWomen();
                break;
        }

        // "Switch" update grid & change active view
        gallery.setDisplayedChild(pos);
        // The inner flipper is switched before vf flips, so the right grid is already in place
        // when the gallery slides in.
        vf.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_left_in));
        vf.showNext();
    }

    /**
     * Keeps its own reference to the players list, the same list passed to ArrayAdapter, and reads
     * it directly in getView.
     */
    public class GridViewAdapter extends ArrayAdapter<Player> {

        Context context;
        private int layoutResourceId;
        List<Player> players;
        private LayoutInflater inflater;

        public GridViewAdapter(Context context, int layoutResourceId, List<Player> players) {
            super(context, layoutResourceId, players);
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.players = players;

            inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, View v, final ViewGroup vg) {
            PlayerViewHolder holder;

            // Rows are recycled: a view is inflated only when convertView is null, and its holder
            // caches the name and thumbnail views in the tag so later calls skip findViewById.
            if (v == null) {
                v = inflater.inflate(layoutResourceId, vg, false);
                holder = new PlayerViewHolder();
                holder.text = (TextView) v.findViewById(R.id.name);
                holder.image = (ImageView) v.findViewById(R.id.thumbnail);
                v.setTag(holder);
            }
            else
                holder = (PlayerViewHolder) v.getTag();

            //workaround to set not selected (to avoid list highlight bug)
            v.setSelected(false);

            Player player = players.get(position);
            holder.text.setText(player.getName());
            // Glide shows the silhouette drawable until the photo loads, scales the photo with
            // fitCenter, and replaces any earlier request bound to this recycled ImageView.
            Glide.with(context).load(player.getPhotoUrl()).
                    placeholder(R.drawable.silueta).
                    fitCenter().
                    into(holder.image);
            return v;
        }

        class PlayerViewHolder {
            public TextView text;
            public ImageView image;
        }
    }
}

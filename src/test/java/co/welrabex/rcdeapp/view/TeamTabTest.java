/*
 * Checks the squads slot, a flipper of menu, list and player page. Each of the three squad buttons
 * must show its own grid with photos that Glide loads, and a placeholder must appear when a photo
 * cannot load. It also checks a player page with stats and one without, and that back and home
 * each step up toward the menu.
 */
package co.welrabex.rcdeapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import co.welrabex.rcdeapp.R;
import co.welrabex.rcdeapp.controllers.PlayersController_;
import co.welrabex.rcdeapp.view.ClubTabWidget.HomeAction;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;

public class TeamTabTest extends AppTest {

	private TeamTab team() {
		showTab(3);
		return (TeamTab) widget.getCurrentActivity();
	}

	private static void tapPlayer(GridView grid, int position) {
		// The grid's item ids are taken to equal positions.
		grid.performItemClick(row(grid, position), position, position);
		idle();
	}

	private static boolean back(TeamTab team) {
		// Returns whether the tab consumed the back key.
		return team.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static boolean showsPhoto(ImageView image) {
		Drawable shown = image.getDrawable();
		// A fade in from the placeholder is a TransitionDrawable, whose layer 1 is the incoming
		// image.
		if (shown instanceof TransitionDrawable)
			shown = ((TransitionDrawable) shown).getDrawable(1);
		// getCurrent unwraps state drawables; only a Glide bitmap counts as a loaded photo.
		return shown.getCurrent() instanceof GlideBitmapDrawable;
	}

	@Test
	public void eachSquadButtonShowsItsGridWithPhotos() throws Exception {
		start();
		TeamTab team = team();
		// Buttons, grids and expected first names line up by index.
		View[] buttons = { team.espanyol, team.espanyolb, team.femenino };
		GridView[] grids = { team.firstTeamGridView, team.secondTeamGridView, team.womenGridView };
		String[] first = { "Marc Puig", "Pau Roig", "Laia Soler" };
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].performClick();
			idle();
			assertEquals(R.id.list, team.vf.getCurrentView().getId());
			// The inner gallery flipper must show exactly this squad's grid.
			assertEquals(grids[i], team.gallery.getCurrentView());
			assertEquals(first[i], ((TextView) grids[i].getChildAt(0).findViewById(R.id.name)).getText().toString());
			ImageView photo = (ImageView) grids[i].getChildAt(0).findViewById(R.id.thumbnail);
			// Glide loads off the main thread, so the loop polls every 50 ms and idles to apply
			// results, for up to 200 tries, about 10 seconds.
			for (int wait = 0; wait < 200 && !showsPhoto(photo); wait++) {
				Thread.sleep(50);
				idle();
			}
			assertTrue(showsPhoto(photo));
			// Back to the menu before the next squad button is pressed.
			back(team);
		}
	}

	@Test
	public void siluetaStandsInForAPhotoNotLoaded() throws Exception {
		// Photo URLs that no other test loads, and a server that is gone once the squads are read.
		editFeed("players.json", ".png", ".png?gone");
		start();
		// Reads the squads before the server goes away, so the names load but the photos cannot.
		PlayersController_.getInstance_(widget).getFirstTeam();
		stopServer();
		ImageView thumbnail = (ImageView) row(team().firstTeamGridView, 0).findViewById(R.id.thumbnail);
		// The placeholder must be the bitmap built from the silueta drawable resource.
		Bitmap shown = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
		assertEquals(R.drawable.silueta, shadowOf(shown).getCreatedFromResId());
	}

	@Test
	public void tappingAPlayerShowsTheirPage() {
		start();
		TeamTab team = team();
		team.espanyol.performClick();
		idle();
		tapPlayer(team.firstTeamGridView, 1);
		// Second player of the first team: the number prefixes the name, and weight and height
		// carry units.
		assertEquals("9. Joan Ferrer", team.fullname.getText().toString());
		assertEquals("Delantero", team.position.getText().toString());
		assertEquals("78 kg.", team.weight.getText().toString());
		assertEquals("183 cm.", team.height.getText().toString());
		assertEquals("RCD Espanyol B", team.lastclub.getText().toString());
		assertEquals("02/07/2001", team.birthdate.getText().toString());
		assertEquals("España", team.nacionality.getText().toString());
		// This player has stats; the next one has none, so the block is hidden there.
		assertEquals(View.VISIBLE, team.stats.getVisibility());
		TextView[] stats = { team.called, team.played, team.goals, team.yellow, team.red };
		String[] values = { "16", "14", "7", "3", "1" };
		for (int i = 0; i < stats.length; i++)
			assertEquals(values[i], stats[i].getText().toString());

		back(team);
		tapPlayer(team.firstTeamGridView, 2);
		assertEquals("Lucas Moreno", team.fullname.getText().toString());
		assertEquals(View.GONE, team.stats.getVisibility());
	}

	@Test
	public void backAndHomeStepBackToTheMenu() {
		start();
		TeamTab team = team();
		team.femenino.performClick();
		tapPlayer(team.womenGridView, 0);
		// From a player page, home steps back to the squad list, not to the menu.
		tapAction(HomeAction.class);
		assertEquals(R.id.list, team.vf.getCurrentView().getId());
		// Back from the list is consumed and returns to the menu.
		assertTrue(back(team));
		assertEquals(R.id.menu, team.vf.getCurrentView().getId());
		// At the menu, home changes nothing.
		tapAction(HomeAction.class);
		assertEquals(R.id.menu, team.vf.getCurrentView().getId());
	}
}

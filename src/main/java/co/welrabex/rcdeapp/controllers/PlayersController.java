/*
 * getSquad parses all three squads from one download of players.json, and the three public getters
 * choose a squad by its position in SQUADS.
 */
package co.welrabex.rcdeapp.controllers;

import android.content.Context;
import android.util.Log;

import co.welrabex.rcdeapp.model.Player;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three squads of players.json, downloaded the first time one is asked for and kept; while
 * that download fails each squad is empty.
 */
@EBean(scope = EBean.Scope.Singleton)
public class PlayersController extends ServerController {
	/**
	 * This order fixes the indices 0, 1 and 2 that the getters pass. Each name must be a key of
	 * the top-level JSON object.
	 */
	private static final String[] SQUADS = { "firstTeam", "espanyolB", "women" };

	private List<List<Player>> squads;

	PlayersController(Context context) {
		super(context);
	}

	public List<Player> getFirstTeam() {
		return getSquad(0);
	}

	public List<Player> getEspanyolB() {
		return getSquad(1);
	}

	public List<Player> getWomen() {
		return getSquad(2);
	}

	private List<Player> getSquad(int index) {
		// squads stays null until every squad has parsed. A failure therefore leaves nothing
		// half-filled, and the next call downloads the file again.
		if (squads == null) {
			try {
				JSONObject json = new JSONObject(read("players.json"));
				List<List<Player>> all = new ArrayList<>();
				for (String squad : SQUADS) {
					// If any of the three keys is missing, getJSONArray throws and all squads come
					// back empty, not just that one.
					JSONArray players = json.getJSONArray(squad);
					List<Player> list = new ArrayList<>();
					for (int i = 0; i < players.length(); i++)
						list.add(new Player(players.getJSONObject(i), serverUrl));
					all.add(list);
				}
				squads = all;
			} catch (IOException | JSONException e) {
				Log.w("PlayersController", "players.json", e);
				return new ArrayList<>();
			}
		}
		// index must be 0 to 2; SQUADS has exactly three entries, so the list always has that
		// many.
		return squads.get(index);
	}
}

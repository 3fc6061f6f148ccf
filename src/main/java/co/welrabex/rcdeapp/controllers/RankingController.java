package co.welrabex.rcdeapp.controllers;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * The league table of ranking.json, one String[] a row with the header first, downloaded the
 * first time it is asked for and kept; while that download fails the list is empty.
 */
@EBean(scope = EBean.Scope.Singleton)
public class RankingController extends ServerController {
	private List<String[]> ranking;

	RankingController(Context context) {
		super(context);
	}

	public List<String[]> getRanking() {
		if (ranking == null) {
			try {
				JSONArray json = new JSONArray(read("ranking.json"));
				List<String[]> rows = new ArrayList<>();
				for (int i = 0; i < json.length(); i++) {
					JSONArray row = json.getJSONArray(i);
					String[] cells = new String[row.length()];
					for (int j = 0; j < cells.length; j++)
						cells[j] = row.getString(j);
					rows.add(cells);
				}
				ranking = rows;
			} catch (IOException | JSONException e) {
				Log.w("RankingController", "ranking.json", e);
				return new ArrayList<>();
			}
		}
		return ranking;
	}
}

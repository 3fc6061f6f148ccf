package co.welrabex.rcdeapp.controllers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import co.welrabex.rcdeapp.model.Match;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.EBean;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The calendar's matches of matches.json, downloaded the first time they are asked for and kept;
 * while that download fails the list is empty.
 */
@EBean(scope = EBean.Scope.Singleton)
public class MatchesController extends ServerController {
	private List<Match> matches;

	MatchesController(Context context) {
		super(context);
	}

	public List<Match> getMatches() {
		if (matches == null) {
			try {
				JSONArray json = new JSONArray(read("matches.json"));
				// Each crest is downloaded once and shared by every match that shows it.
				Map<String, Bitmap> crests = new HashMap<>();
				List<Match> list = new ArrayList<>();
				for (int i = 0; i < json.length(); i++) {
					JSONObject match = json.getJSONObject(i);
					list.add(new Match(match, getCrest(crests, match.getString("localCrest")),
							getCrest(crests, match.getString("visitingCrest"))));
				}
				matches = list;
			} catch (IOException | JSONException e) {
				Log.w("MatchesController", "matches.json", e);
				return new ArrayList<>();
			}
		}
		return matches;
	}

	private Bitmap getCrest(Map<String, Bitmap> crests, String path) throws IOException {
		Bitmap crest = crests.get(path);
		if (crest == null) {
			InputStream in = open(path);
			try {
				crest = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
			crests.put(path, crest);
		}
		return crest;
	}
}

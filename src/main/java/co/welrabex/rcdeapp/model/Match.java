/*
 * Builds a match from one calendar JSON object using the strict getters. A missing key or a
 * non-numeric score throws JSONException, and MatchesController then returns an empty list in
 * place of the calendar. The two crest bitmaps are passed in already decoded.
 */
package co.welrabex.rcdeapp.model;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One match of the calendar, with both crests already downloaded.
 */
public class Match {
    /**
     * Each state carries a fixed text label, which getText returns.
     */
    public enum State {
        WIN("Victoria"), LOSE("Derrota"), DRAW("Empate"), PLAYING("En juego"), PENDING("Pendiente");

        private final String text;

        State(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    private String date;
    private String time;
    private String local;
    private String visitante;
    private int localScore;
    private int visitingScore;
    private State state;
    private Bitmap localCrest;
    private Bitmap visitingCrest;

    public Match(JSONObject json, Bitmap localCrest, Bitmap visitingCrest) throws JSONException {
        date = json.getString("date");
        time = json.getString("time");
        local = json.getString("local");
        visitante = json.getString("visitante");
        localScore = json.getInt("localScore");
        visitingScore = json.getInt("visitingScore");
        // valueOf accepts only a constant's exact name, such as "LOSE". Any other text throws
        // IllegalArgumentException, which is not a JSONException.
        state = State.valueOf(json.getString("state"));
        // The crests are not copied, so one Bitmap can be held by several matches when they share
        // a crest path.
        this.localCrest = localCrest;
        this.visitingCrest = visitingCrest;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getLocal() {
        return local;
    }

    public String getVisitante() {
        return visitante;
    }

    public int getLocalScore() {
        return localScore;
    }

    public int getVisitingScore() {
        return visitingScore;
    }

    public State getState() {
        return state;
    }

    public Bitmap getLocalCrest() {
        return localCrest;
    }

    public Bitmap getVisitingCrest() {
        return visitingCrest;
    }
}

/*
 * Reads one player from a JSON object with the strict getters, so every listed field must be
 * present. The photo path is joined to the server URL. LeagueStats is built only when a "stats"
 * key exists; getStats reports whether it was built, and getLeagueStats returns null when it was
 * not.
 */
package co.welrabex.rcdeapp.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One player of a squad; the league stats are there only when the player has them.
 */
public class Player {
    private int number;
    private String name;
    private String position;
    private int weight;
    private int height;
    private String lastClub;
    private String birthdate;
    private String country;
    private String photoUrl;
    /**
     * Null when the JSON has no "stats" key.
     */
    private LeagueStats leagueStats;

    /**
     * The photo is a path on the server, so its full URL starts with serverUrl.
     */
    public Player(JSONObject json, String serverUrl) throws JSONException {
        number = json.getInt("number");
        name = json.getString("name");
        position = json.getString("position");
        weight = json.getInt("weight");
        height = json.getInt("height");
        lastClub = json.getString("lastClub");
        birthdate = json.getString("birthdate");
        country = json.getString("country");
        photoUrl = serverUrl + json.getString("photo");
        // If "stats" is present but is not an object, getJSONObject throws, and so does a missing
        // count inside it.
        if (json.has("stats"))
            leagueStats = new LeagueStats(json.getJSONObject("stats"));
    }

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public int getWeight() {
        return weight;
    }

    public int getHeight() {
        return height;
    }

    public String getLastClub() {
        return lastClub;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getCountry() {
        return country;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Returns true only when stats were read. Check it before calling getLeagueStats, which
     * returns null otherwise.
     */
    public boolean getStats() {
        return leagueStats != null;
    }

    public LeagueStats getLeagueStats() {
        return leagueStats;
    }

    /**
     * The player's five league counts, read as ints. Each of the keys called, played, goals,
     * yellow and red must be present.
     */
    public static class LeagueStats {
        private int called;
        private int played;
        private int goals;
        private int yellow;
        private int red;

        /**
         * Package-private, so only code in this package, such as Player, can build one.
         */
        LeagueStats(JSONObject json) throws JSONException {
            called = json.getInt("called");
            played = json.getInt("played");
            goals = json.getInt("goals");
            yellow = json.getInt("yellow");
            red = json.getInt("red");
        }

        public int getCalled() {
            return called;
        }

        public int getPlayed() {
            return played;
        }

        public int getGoals() {
            return goals;
        }

        public int getYellow() {
            return yellow;
        }

        public int getRed() {
            return red;
        }
    }
}

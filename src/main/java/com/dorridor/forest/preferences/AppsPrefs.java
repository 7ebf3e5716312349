/*
 * Reads and writes three settings, a rating, a background index and a first-run flag, all in the
 * one private SharedPreferences file named by PREFS. Each setter opens the file, writes a single
 * key and calls apply. apply updates the in-memory values at once and writes to disk in the
 * background, so a getter called right after sees the new value.
 */
package com.dorridor.forest.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import static com.dorridor.forest.preferences.Constants.IS_FTUE_KEY;
import static com.dorridor.forest.preferences.Constants.KEY_BACKGROUND;
import static com.dorridor.forest.preferences.Constants.KEY_RATING;
import static com.dorridor.forest.preferences.Constants.PREFS;

@SuppressWarnings("SameParameterValue")
public class AppsPrefs {

    static public void setRating(Context context, float rating) {
        SharedPreferences rtnPref = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = rtnPref.edit();
        editor.putFloat(KEY_RATING, rating);
        editor.apply();
    }

    static public float getRating(Context context) {
        SharedPreferences rtnPref = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // 0f is returned while no rating has been stored.
        return rtnPref.getFloat(KEY_RATING, 0f);
    }

    static public void setBackground(Context context, int background) {
        SharedPreferences bgPref = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = bgPref.edit();
        editor.putInt(KEY_BACKGROUND, background);
        editor.apply();
    }

    static public int getBackground(Context context) {
        SharedPreferences bgPref = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The first background until one is chosen.
        return bgPref.getInt(KEY_BACKGROUND, 0);
    }

    static public void setFTUE(Context context) {
        SharedPreferences ftuePref = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = ftuePref.edit();
        // Storing false ends first-run mode for good; no method here stores true again.
        editor.putBoolean(IS_FTUE_KEY, false);
        editor.apply();
    }

    static public boolean isFTUE(Context context) {
        SharedPreferences ftuePref = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install reports a first run until setFTUE is called.
        return ftuePref.getBoolean(IS_FTUE_KEY, true);
    }
}

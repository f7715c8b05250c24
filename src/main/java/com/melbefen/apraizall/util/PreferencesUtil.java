package com.melbefen.apraizall.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in its SharedPreferences. A boolean never written reads
 * false, a string never written reads "default".
 */
public class PreferencesUtil {

    private SharedPreferences preferences;

    public PreferencesUtil(Context context) {
        preferences = context.getSharedPreferences("apraizall_preferences", Context.MODE_PRIVATE);
    }

    public boolean readBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void writeBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String readString(String key) {
        return preferences.getString(key, "default");
    }

    public void writeString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}

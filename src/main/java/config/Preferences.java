package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings kept in the app's SharedPreferences. The constructor opens the store that the
 * static put and get use.
 */
public class Preferences {
    public static final String NAME = "amts_preferences";
    public static SharedPreferences preferences;

    public Preferences(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Returns null for a key that was never put.
     */
    public static String get(String key) {
        return preferences.getString(key, null);
    }
}

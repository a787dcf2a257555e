/*
 * Saves and loads two lists, recent searches and recent routes, each stored as one Gson JSON
 * string under its own key. The public pairs delegate to generic load and save, which differ only
 * in key and element type. Each save replaces the whole stored list, so callers read the full
 * list, change it and write all of it back.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Keeps the recent bus searches and recent routes, in the order given, as JSON in
 * SharedPreferences, shared by the search screens and the dashboard's tabs.
 */
public class HistoryStorage {
    public static final String NAME = "history";
    public static final String RECENT_SEARCHES = "recent_searches";
    public static final String RECENT_ROUTES = "recent_routes";

    public static ArrayList<RecentSearch> loadRecentSearches(Context context) {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds RecentSearch
        // objects and not maps.
        return load(context, RECENT_SEARCHES, new TypeToken<ArrayList<RecentSearch>>() {}.getType());
    }

    public static void saveRecentSearches(Context context, ArrayList<RecentSearch> searches) {
        save(context, RECENT_SEARCHES, searches);
    }

    public static ArrayList<RecentRoute> loadRecentRoutes(Context context) {
        return load(context, RECENT_ROUTES, new TypeToken<ArrayList<RecentRoute>>() {}.getType());
    }

    public static void saveRecentRoutes(Context context, ArrayList<RecentRoute> routes) {
        save(context, RECENT_ROUTES, routes);
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static <T> ArrayList<T> load(Context context, String key, Type type) {
        String json = store(context).getString(key, null);
        // A missing key and JSON that parses to null both yield an empty list, so callers never
        // get null.
        ArrayList<T> list = json == null ? null : new Gson().fromJson(json, type);
        return list != null ? list : new ArrayList<>();
    }

    private static void save(Context context, String key, Object list) {
        store(context).edit().putString(key, new Gson().toJson(list)).apply();
    }
}

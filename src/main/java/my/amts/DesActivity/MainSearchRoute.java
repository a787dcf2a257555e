/*
 * Lets the user pick a bus route by name and opens that route's trip list, keeping a newest-first
 * history of the routes chosen. On creation it loads the saved history and then asks the server
 * for every route. When the names arrive, they feed the autocomplete and the history list is set
 * up. Typed text is checked against the loaded routes in any letter case. A confirmed choice, from
 * the search button or a history tap, moves that route to the front of the history, saves the
 * history and starts BusRouteListActivity with the route's name, id and distance.
 */
package my.amts.DesActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapter.HistoryAdapter;

import app.common.AppResources;

import my.amts.activity.BusRouteListActivity;
import my.amts.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.RetrofitClient;

import data.HistoryStorage;
import data.RecentRoute;
import app.transit.RouteListResponse;

/**
 * Implements HistoryAdapter.HistoryClickListener so that taps on history rows come back to
 * onHistoryClick.
 */
public class MainSearchRoute extends AppCompatActivity implements HistoryAdapter.HistoryClickListener {

    public AutoCompleteTextView searchInput;
    public TextView emptyText;
    public RecyclerView recyclerView;

    /**
     * Filled only by a successful route response. Until then every typed name counts as invalid
     * and nothing can be opened.
     */
    public List<RouteListResponse.RouteInfo> allRoutes = new ArrayList<>();
    public HistoryAdapter recentAdapter;
    /**
     * Newest first, so index 0 is the route opened last. onCreate replaces this list with the
     * stored one.
     */
    public ArrayList<RecentRoute> recentRoutes = new ArrayList<>();

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.activity_main_search_route);

        // Back Button
        findViewById(AppResources.Id.btn_back).setOnClickListener(this::onBackClicked);

        // Views
        searchInput = findViewById(AppResources.Id.route_input);
        emptyText = findViewById(AppResources.Id.tv_empty);
        recyclerView = findViewById(AppResources.Id.history_list);

        // Load saved history
        recentRoutes = HistoryStorage.loadRecentRoutes(this);

        // Runs asynchronously. The autocomplete and the history list are set up only when the
        // response arrives.
        loadAllRoutes();

        // Validate the route name while typing
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Validation runs on every keystroke, so a partial name shows the error until the
                // text matches a full route name.
                onQueryChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Open the selected route
        findViewById(AppResources.Id.btn_search).setOnClickListener(this::openSelectedRoute);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }


    private void loadAllRoutes() {

        // Retrofit delivers these callbacks on the main thread, so they can update the views
        // directly.
        RetrofitClient.getClient().create(ApiService.class).getNewAllRoutes().enqueue(new Callback<RouteListResponse>() {

            @Override
            public void onResponse(Call<RouteListResponse> call, Response<RouteListResponse> response) {

                if (response.isSuccessful() && response.body() != null) {

                    // The order of this list sets the order of the autocomplete suggestions built
                    // below.
                    allRoutes = response.body().getRouteData();
                    List<String> names = new ArrayList<>();

                    for (RouteListResponse.RouteInfo r : allRoutes)
                        names.add(r.getRouteName());

                    onRouteNamesLoaded(names);
                } else  Toast.makeText(MainSearchRoute.this, "Failed to get routes", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<RouteListResponse> call, Throwable t) {
                Toast.makeText(MainSearchRoute.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onRouteNamesLoaded(List<String> names) {

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, AppResources.Layout.spinner_item, names);
        searchInput.setAdapter(adapter);
        // Suggestions appear after a single typed character.
        searchInput.setThreshold(1);

        // SHOW HISTORY LIST
        if (!recentRoutes.isEmpty()) {

            // The history views are configured only here, so a failed route request leaves them
            // untouched and recentAdapter null.
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            // The adapter gets the same list object, so later reordering of recentRoutes shows up
            // after notifyDataSetChanged.
            recentAdapter = new HistoryAdapter(this, recentRoutes);
            recentAdapter.setListener(this);
            recyclerView.setAdapter(recentAdapter);

        } else {

            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    //////////////////////////////// INVALID ROUTE ////////////////////////////////////
    private void onQueryChanged(String query) {
        showInvalidRouteError(query);
    }

    private void showInvalidRouteError(String query) {

        // setError(null) removes the error as soon as the text matches a loaded route in any
        // letter case.
        if (!isValidRoute(query))
            searchInput.setError("Please select a valid Route.");
        else
            searchInput.setError(null);
    }

    /**
     * Uses a linear, case-insensitive scan, so "ab" matches a route named "AB".
     */
    private boolean isValidRoute(String name) {
        for (RouteListResponse.RouteInfo r : allRoutes) {
            if (r.getRouteName().equalsIgnoreCase(name))
                return true;
        }
        return false;
    }



    //////////////////////////////// OPEN ROUTE ////////////////////////////////////

    private void openSelectedRoute(View view) {

        // On empty or unknown text, hasValidSelection shows a toast and this method stops.
        if (!hasValidSelection())
            return;

        String input = searchInput.getText().toString().trim();
        // Uses the same case-insensitive match as the check above and returns the first route that
        // matches.
        RouteListResponse.RouteInfo r = findRoute(input);

        if (r != null) {
            RecentRoute rr = new RecentRoute();
            rr.setId(r.getRouteId());
            rr.setName(r.getRouteName());
            rr.setDistance(r.getTotalDistance());
            // The timestamp is stored as the current time in milliseconds, written as text.
            rr.setTimestamp(String.valueOf(System.currentTimeMillis()));

            // Removing any entry with the same name keeps each route in the history once. For
            // example, opening A turns [B, A, C] into [A, B, C].
            int idx = findRecentIndex(r.getRouteName());
            if (idx != -1)
                recentRoutes.remove(idx);

            recentRoutes.add(0, rr);
            HistoryStorage.saveRecentRoutes(this, recentRoutes);
            // recentAdapter is null when the history was empty at load time, so a first entry is
            // saved but not shown on this screen.
            if (recentAdapter != null) recentAdapter.notifyDataSetChanged();

            Intent i = new Intent(this, BusRouteListActivity.class);
            // The route name goes into both the number and the name extras. The route list screen
            // queries by the number extra.
            i.putExtra("ROUTE_LIST_NO", r.getRouteName());
            i.putExtra("ROUTE_LIST_NAME", r.getRouteName());
            // The receiver reads these with getIntExtra and getDoubleExtra, which return -1 when
            // the key is missing or its type differs.
            i.putExtra("ROUTE_LIST_ID", r.getRouteId());
            i.putExtra("ROUTE_LIST_DISTANCE", r.getTotalDistance());
            startActivity(i);
        }
    }

    private boolean hasValidSelection() {
        String in = searchInput.getText().toString().trim();
        if (in.isEmpty() || !isValidRoute(in)) {
            Toast.makeText(this, "Please select a Route.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private RouteListResponse.RouteInfo findRoute(String name) {
        for (RouteListResponse.RouteInfo r : allRoutes) {
            if (r.getRouteName().equalsIgnoreCase(name))
                return r;
        }
        return null;
    }



    ///////////////////////////// RECENT CLICK //////////////////////////////////////

    @Override
    public void onHistoryClick(RecentRoute item) {

        // The lookup uses the stored name, so a history tap does nothing before the routes load or
        // when the name no longer matches any route.
        RouteListResponse.RouteInfo r = findRoute(item.getName());

        if (r != null) {

            int idx = findRecentIndex(r.getRouteName());

            if (idx != -1) {

                // The tapped entry moves to the front as it is, so its saved id, distance and
                // timestamp stay unchanged.
                RecentRoute x = recentRoutes.remove(idx);

                recentRoutes.add(0, x);
                HistoryStorage.saveRecentRoutes(this, recentRoutes);
                if (recentAdapter != null) recentAdapter.notifyDataSetChanged();
            }

            // The extras come from the current route data, not from the stored history entry.
            Intent i = new Intent(this, BusRouteListActivity.class);
            i.putExtra("ROUTE_LIST_NO", r.getRouteName());
            i.putExtra("ROUTE_LIST_NAME", r.getRouteName());
            i.putExtra("ROUTE_LIST_ID", r.getRouteId());
            i.putExtra("ROUTE_LIST_DISTANCE", r.getTotalDistance());
            startActivity(i);
        }
    }

    /**
     * Matches case-insensitively and returns the index of the first match, or -1.
     */
    private int findRecentIndex(String name) {
        for (int i = 0; i < recentRoutes.size(); i++) {
            if (recentRoutes.get(i).getName().equalsIgnoreCase(name))
                return i;
        }
        return -1;
    }

    @Override
    public void onBackPressed() {

        finish();
    }
}

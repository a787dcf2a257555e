/*
 * Loads the full route list once from the API, shows it in an animated vertical list and filters
 * it locally as the user types. onCreate shows the progress bar and starts fetchRoutes. On success
 * the callback hides the bar, stores the routes and calls populateRouteList, which builds the
 * adapter and only then attaches the search listener. Filtering reads the stored routes field and
 * hands the adapter a new list, so the full list stays intact for when the query is cleared.
 */
package my.amts.DesActivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import adapter.RouteAdapter;

import app.common.R;

import my.amts.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.RetrofitClient;

import app.transit.RouteListResponse;

public class MainRouteFinder extends AppCompatActivity {

    public SearchView searchView;
    public RecyclerView routeList;
    public ProgressBar progressBar;
    public TextView emptyText;
    public RouteAdapter adapter;

    /**
     * Holds the complete, unfiltered result of the last successful fetch; filtering never changes
     * it and only passes subsets to the adapter.
     */
    public List<RouteListResponse.RouteInfo> routes = new ArrayList<>();

    private void goBack(View view) {
        // go back
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_route_finder);

        emptyText = findViewById(R.id.tv_empty);
        progressBar = findViewById(R.id.progress_bar);
        searchView = findViewById(R.id.search_view);
        routeList = findViewById(R.id.rv_routes);

        // go back
        findViewById(R.id.btn_back).setOnClickListener(this::goBack);

        // Shown before the request starts; both callbacks hide it, whatever the outcome.
        progressBar.setVisibility(View.VISIBLE);

        //fetch all routes
        fetchRoutes();
    }

    private void fetchRoutes() {
        ApiService apiService = RetrofitClient.getClient().create(ApiService.class);

        apiService.getNewAllRoutes().enqueue(new Callback<RouteListResponse>() {
            @Override
            public void onResponse(Call<RouteListResponse> call, Response<RouteListResponse> response) {
                progressBar.setVisibility(View.GONE);
                // A successful HTTP status with a null body is treated like an error: the empty
                // text shows and a toast appears.
                if (response.isSuccessful() && response.body() != null) {
                    emptyText.setVisibility(View.GONE);

                    RouteListResponse routesResponse = response.body();
                    routes = routesResponse.getRouteData();

                    List<String> routeNames = new ArrayList<>();
                    for (RouteListResponse.RouteInfo route : routes) {
                        routeNames.add(route.getRouteName());
                    }

                    // Reached only after data arrives, so before the first successful response the
                    // search box has no listener and typing filters nothing.
                    populateRouteList();
                } else {
                    emptyText.setVisibility(View.VISIBLE);
                    Toast.makeText(MainRouteFinder.this, "Failed to get routes", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RouteListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                // Network or parsing failures land here with the throwable's message in the toast,
                // and no list is built.
                Toast.makeText(MainRouteFinder.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void populateRouteList() {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        routeList.setLayoutManager(new LinearLayoutManager(
                this, RecyclerView.VERTICAL, false));

        // Each call makes a new adapter over the current routes list, replacing any earlier one.
        adapter = new RouteAdapter(this, routes);
        routeList.setAdapter(adapter);

        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation);
        routeList.setLayoutAnimation(controller);
        // The refresh is followed by scheduleLayoutAnimation so the rows play layout_animation as
        // they appear.
        routeList.getAdapter().notifyDataSetChanged();
        routeList.scheduleLayoutAnimation();

        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling; every change
                // is already filtered in onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Jab text change ho ga to API call nahi hogi, simple filter hoga
                if (!s.isEmpty()) {
                    filterRoutesByQuery(s);
                } else {
                    // agar search bilkul khali hai to sab routes wapas dikhao
                    adapter.setRoutes(routes);
                }
                return false;
            }
        });
    }

    /**
     * Case-insensitive substring match over the full route list. For example, the query "ab" keeps
     * a route named "Route AB1" and drops "Route C2". When nothing matches, the full list is shown
     * again with a no-data toast, so the list never goes blank.
     */
    public final void filterRoutesByQuery(String query) {
        ArrayList<RouteListResponse.RouteInfo> filteredList = new ArrayList<>();

        // API call ke baghair local list me search
        for (RouteListResponse.RouteInfo route : routes) {
            if (route.getRouteName().toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(route);
            }
        }

        if (filteredList.size() == 0) {
            Log.e("TagDataCheckList", "No Data");
            adapter.setRoutes(routes);
            Toast.makeText(this, "No Data Found..", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("TagDataCheckList", "Data size---> " + filteredList.size());
            adapter.setRoutes(filteredList);
        }
    }

}

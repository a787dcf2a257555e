/*
 * Fetches every route from the server, lists the routes in an animated recycler and narrows the
 * list as the user types in the search box. The progress bar is shown before the request and
 * hidden by both callbacks. The adapter and the search listener are created only after a
 * successful reply, so no filtering happens before then. The routes field holds the full server
 * list and every filter reads from it, so clearing the query or finding no match restores
 * everything.
 */
package fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapter.RouteAdapter;

import app.common.R;

import my.amts.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.RetrofitClient;

import app.transit.RouteListResponse;

public class RouteListFragment extends Fragment  {

    public RecyclerView recyclerView;
    public RouteAdapter routeAdapter;

    public SearchView searchView;
    public ProgressBar progressBar;
    public TextView emptyView;

    public static final String TITLE = "Find My Route No.";

    /**
     * Replaced by the server list on success; filters read from it but never change it.
     */
    public List<RouteListResponse.RouteInfo> routes = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the layout parameters on the XML root are not applied.
        View view = inflater.inflate(R.layout.fragment_stations_list, null);

        emptyView = view.findViewById(R.id.emptyView);
        progressBar = view.findViewById(R.id.progressBar);
        searchView = view.findViewById(R.id.searchView);
        recyclerView = view.findViewById(R.id.mRecyclerView);



        // Shown before the request starts, and hidden again by either callback.
        progressBar.setVisibility(View.VISIBLE);

        loadRoutes();

        return view;
    }

    private void loadRoutes() {
        ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
        Call<RouteListResponse> call = apiService.getNewAllRoutes();

        call.enqueue(new Callback<RouteListResponse>() {
            @Override
            public void onResponse(Call<RouteListResponse> call, Response<RouteListResponse> response) {
                // Hidden first so it goes away whatever the outcome.
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    emptyView.setVisibility(View.GONE);

                    RouteListResponse res = response.body();
                    routes = res.getRouteData();


                    List<String> names = new ArrayList<>();
                    for (RouteListResponse.RouteInfo route : routes) {
                        names.add(route.getRouteName());
                    }

                    // A fragment left before the answer came has no activity to show it in.
                    if (getActivity() != null) setupList();
                }
                else
                {
                    // The empty view doubles as the error state for a failed reply or one without
                    // a body.
                    emptyView.setVisibility(View.VISIBLE);
                    if (getActivity() != null) Toast.makeText(getActivity(), "Failed to get routes", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RouteListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                if (getActivity() != null) Toast.makeText(getActivity(), "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupList() {
        // Runs once per successful load, each time building a fresh adapter over the full route
        // list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        routeAdapter = new RouteAdapter(getActivity(), routes);
        recyclerView.setAdapter(routeAdapter);

        // The animation is set, then the data refreshed, then the animation scheduled, so the rows
        // animate in on the next layout pass.
        LayoutAnimationController animationController = 
            AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation);
        recyclerView.setLayoutAnimation(animationController);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();

        // Done replaces the keyboard's search action, since filtering already happens on every
        // change.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // An emptied box shows the whole list again instead of filtering on nothing.
                if (!s.isEmpty()) {
                    onQueryChanged(s);
                } else {
                    routeAdapter.setRoutes(routes); // show all routes
                }
                return false;
            }
        });
    }

    private void onQueryChanged(String s) {

        // Builds a new list so routes is left intact for the next query.
        ArrayList<RouteListResponse.RouteInfo> tList = new ArrayList<>();

        // Substring match ignoring case, so "2" matches both "12" and "201".
        for (RouteListResponse.RouteInfo route : routes) {
            // Match on the route number
            if (route.getRouteName().toLowerCase().contains(s.toLowerCase())) {
                tList.add(route);
            }
           
        }

        // With no match the full list comes back and a toast appears, once for every keystroke
        // that still matches nothing.
        if (tList.size() == 0) {
            Log.e("TagDataCheckList", "No Data");
            routeAdapter.setRoutes(routes); // fallback to all routes
            Toast.makeText(getActivity(), "No Data Found..", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("TagDataCheckList", "Data size---> " + tList.size());
            routeAdapter.setRoutes(tList); // show filtered routes
        }
    }
}

/*
 * Lets the user pick a route by name from a list fetched from the server and opens that route's
 * stop list screen, keeping a saved history of picked routes, newest first. The route list from
 * loadRoutes drives the autocomplete, every validity check and the lookup that turns a typed or
 * saved name into a route, so no name is valid until it loads. The history recycler and its empty
 * view are set up in the same reply, after the dropdown. Both a new search and a history tap move
 * the route to the front of the history, save it, and start the next screen with the same four
 * extras.
 */
package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapter.HistoryAdapter;

import app.common.R;

import my.amts.activity.BusRouteListActivity;
import my.amts.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.RetrofitClient;

import data.HistoryStorage;
import data.RecentRoute;
import app.transit.RouteListResponse;

public class RouteSearchFragment extends Fragment implements HistoryAdapter.HistoryClickListener {

    public static final String TITLE = "Search My Route";
    public AutoCompleteTextView routeInput;
    public TextView emptyView;
    public RecyclerView routeList;

    /**
     * Empty until the first successful reply replaces it; isValidRoute and findRoute both search
     * it.
     */
    public List<RouteListResponse.RouteInfo> routes = new ArrayList<>();
    /**
     * Loaded from HistoryStorage when the view is created, with the newest entry at index 0.
     */
    public ArrayList<RecentRoute> recentRoutes = new ArrayList<>();
    /**
     * Stays null when the history was empty at load time, and searches then save to the list
     * without an adapter to refresh.
     */
    public HistoryAdapter routeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching it, since the fragment manager attaches
        // the view itself.
        View view = inflater.inflate(R.layout.fragment_route_search, container, false);

        routeInput = view.findViewById(R.id.route_input);
        emptyView = view.findViewById(R.id.txtEmptyView);
        routeList = view.findViewById(R.id.recycler_trips);

        // History is read before the request so it is ready when the reply builds the history
        // list.
        recentRoutes = HistoryStorage.loadRecentRoutes(getContext());
        loadRoutes();

        // Every edit re-checks the whole text against the loaded route names.
        routeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateRouteInput(s.toString());
            }
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(Editable s) {}
        });

        view.findViewById(R.id.search_btn).setOnClickListener(v -> searchRoute(v));
        return view;
    }

    private void loadRoutes() {
        ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
        Call<RouteListResponse> call = apiService.getNewAllRoutes();

        call.enqueue(new Callback<RouteListResponse>() {
            @Override
            public void onResponse(Call<RouteListResponse> call, Response<RouteListResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    RouteListResponse res = response.body();
                   // Names keep the server's order in the dropdown.
                   routes = res.getRouteData();
                    List<String> names = new ArrayList<>();
                    for (RouteListResponse.RouteInfo route : routes) {
                        names.add(route.getRouteName());
                    }
                    setRouteAdapter(names);
                }
                else
                {
                    if (getActivity() != null) Toast.makeText(getActivity(), "Failed to get routes", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RouteListResponse> call, Throwable t) {
                if (getActivity() != null) Toast.makeText(getActivity(), "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setRouteAdapter(List<String> names) {
        // Skipped once the fragment is detached, since both adapters need an activity context.
        if (getActivity() != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    getActivity(), R.layout.dropdown_menu_popup_item, names);
            routeInput.setAdapter(adapter);
            // Suggestions start after one typed character.
            routeInput.setThreshold(1);

            // History appears only after a successful route load; a failed load leaves both the
            // list and the empty view untouched.
            if (!recentRoutes.isEmpty()) {
                emptyView.setVisibility(View.GONE);
                routeList.setVisibility(View.VISIBLE);
                routeList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                routeAdapter = new HistoryAdapter(getActivity(), recentRoutes);
                routeAdapter.setListener(this);
                routeList.setAdapter(routeAdapter);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                routeList.setVisibility(View.GONE);
            }
        }
    }

    private void validateRouteInput(String text) {
        // The match must be exact apart from case, so a partial name such as "1" for route "12"
        // keeps the error.
        if (!isValidRoute(text)) {
            routeInput.setError("Please select a valid Route.");
        } else {
            routeInput.setError(null);
        }
    }

    private boolean checkRouteSelected() {
        String routeText = routeInput.getText().toString().trim();
        // Requires a non-empty trimmed name that is a loaded route, so the findRoute call in
        // searchRoute then finds it.
        if (routeText.isEmpty() || !isValidRoute(routeText)) {
            Toast.makeText(getActivity(), "Please select a Route.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean isValidRoute(String name) {
        for (RouteListResponse.RouteInfo route : routes) {
            if (route.getRouteName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first route whose name matches ignoring case, or null.
     */
    private RouteListResponse.RouteInfo findRoute(String title) {
        for (RouteListResponse.RouteInfo route : routes) {
            if (route.getRouteName().equalsIgnoreCase(title)) {
                return route;
            }
        }
        return null;
    }

    @Override
    public void onHistoryClick(RecentRoute route) {
        // The saved name is looked up among the current routes; when none matches, for instance
        // before they load, the tap does nothing.
        RouteListResponse.RouteInfo actualRoute = findRoute(route.getName());
        if (actualRoute != null) {
            int index = indexOfRecentRoute(actualRoute.getRouteName());
            if (index != -1) {
                // The stored entry is moved rather than rebuilt, so its saved id and distance
                // stay; the extras below use the freshly loaded route.
                RecentRoute r = recentRoutes.remove(index);
                recentRoutes.add(0, r);
                HistoryStorage.saveRecentRoutes(getContext(), recentRoutes);
                if (routeAdapter != null) {
                    routeAdapter.notifyDataSetChanged();
                }
            }

            Intent i = new Intent(requireActivity(), BusRouteListActivity.class);
            // Both the number extra and the name extra carry the route name.
            i.putExtra("ROUTE_LIST_NO", actualRoute.getRouteName());
            i.putExtra("ROUTE_LIST_NAME", actualRoute.getRouteName());
            i.putExtra("ROUTE_LIST_ID", actualRoute.getRouteId());
            i.putExtra("ROUTE_LIST_DISTANCE", actualRoute.getTotalDistance());
            startActivity(i);
        }
    }

    public final void searchRoute(View v) {
        if (checkRouteSelected()) {
            String selectedRouteName = routeInput.getText().toString().trim();
            RouteListResponse.RouteInfo route = findRoute(selectedRouteName);

            if (route != null) {
                // A fresh entry is built from the loaded route, so its id and distance reflect the
                // current server data.
                RecentRoute current = new RecentRoute();
                current.setId(route.getRouteId());
                current.setName(route.getRouteName());
                current.setDistance(route.getTotalDistance());
                current.setTimestamp("" + System.currentTimeMillis());

                // Removing the old entry with the same name before inserting at index 0 keeps each
                // route once: picking "12" on ["5", "12"] gives ["12", "5"].
                int index = indexOfRecentRoute(route.getRouteName());
                if (index != -1) {
                    recentRoutes.remove(index);
                }
                recentRoutes.add(0, current);

                // Saved before the adapter refresh and the screen change.
                HistoryStorage.saveRecentRoutes(getContext(), recentRoutes);
                if (routeAdapter != null) {
                    routeAdapter.notifyDataSetChanged();
                }

                Intent i = new Intent(requireActivity(), BusRouteListActivity.class);
                i.putExtra("ROUTE_LIST_NO", route.getRouteName());
                i.putExtra("ROUTE_LIST_NAME", route.getRouteName());
                i.putExtra("ROUTE_LIST_ID", route.getRouteId());
                i.putExtra("ROUTE_LIST_DISTANCE", route.getTotalDistance());
                startActivity(i);
            }
        }
    }

    private int indexOfRecentRoute(String title) {
        // Compares names ignoring case and returns the index of the first hit, or -1.
        for (int i = 0; i < recentRoutes.size(); i++) {
            if (recentRoutes.get(i).getName().equalsIgnoreCase(title)) {
                return i;
            }
        }
        return -1;
    }
}

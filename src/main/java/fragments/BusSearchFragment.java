/*
 * Lets a rider pick a start and a destination station from a list fetched from the server, checks
 * both against that list, and opens the bus list screen for the pair. Station names arrive
 * asynchronously from loadStations. They feed both autocomplete fields and every validity check,
 * so until that reply lands no text counts as a station. Each accepted search moves to the front
 * of the saved recent-search list shown in the recycler, and tapping a saved pair reopens it
 * directly.
 */
package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.TripAdapter;

import app.common.R;
import app.common.UiMessages;

import config.Constants;

import java.util.ArrayList;
import java.util.List;

import my.amts.activity.BaseActivity;
import my.amts.activity.BusListActivity;
import my.amts.activity.DashboardActivity;
import my.amts.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.RetrofitClient;

import data.HistoryStorage;
import app.transit.StationListResponse;

import data.RecentSearch;

/**
 * Acts both as the swap button's click listener and as the click target for the trip adapter's
 * rows.
 */
public class BusSearchFragment extends Fragment implements
        TripAdapter.TripClickListener, View.OnClickListener {

    public static final String SEARCH_TITLE = "Search My Bus";
    public RecyclerView recyclerView;
    public TripAdapter recentAdapter;
    public  AutoCompleteTextView fromInput, toInput;
    public ImageView searchButton,swapButton;
    public TextView emptyView;

    /**
     * Loaded from HistoryStorage in onCreateView and kept newest first; onSearchClicked edits it
     * in place and writes the whole list back after each change.
     */
    public ArrayList<RecentSearch> recentSearches = new ArrayList<>();

    /**
     * Replaced wholesale by each successful station reply and empty until then, so isValidStation
     * rejects every name before the first reply arrives.
     */
    public List<StationListResponse.StationInfo> stations = new ArrayList<>();

    /* ================= FRAGMENT ================= */

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated against the container for its layout parameters but not attached, since the
        // fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_search_switch, container, false);
        fromInput = view.findViewById(R.id.fromInput);
        toInput = view.findViewById(R.id.toInput);
        searchButton = view.findViewById(R.id.search_btn);
        recyclerView = view.findViewById(R.id.recycler_trips);
        swapButton = view.findViewById(R.id.btnSwap);
        emptyView = view.findViewById(R.id.txtEmptyView);


        // History has to be loaded before setupRecycler builds the adapter over it, and the views
        // have to be bound before updateEmptyState toggles them.
        recentSearches = HistoryStorage.loadRecentSearches(getContext());
        // Only starts the request; the reply fills stations and the dropdowns later, on the main
        // thread.
        loadStations();
        setupRecycler(view);
        bindSwapClick();
        updateEmptyState();

        // Validates on every keystroke, so the field shows an error until its text matches a
        // loaded station name exactly, apart from case.
        fromInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateStationField(fromInput, s.toString());
            }
            public void afterTextChanged(Editable s) {}
        });

        toInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateStationField(toInput, s.toString());
            }
            public void afterTextChanged(Editable s) {}
        });

        // The lambda passes the root view along so onSearchClicked can rebuild the recycler from
        // it when the adapter is missing.
        searchButton.setOnClickListener(v -> onSearchClicked(view, v));


        return view;
    }

    /* ================= RECYCLER ================= */

    public final void setupRecycler(View v) {
        // Looks the recycler up again in the given view rather than relying on the field, so it
        // also works when called with the root from onSearchClicked.
        recyclerView = v.findViewById(R.id.recycler_trips);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recentAdapter = new TripAdapter(getContext(), recentSearches);
        // Row taps come back through onTripClick.
        recentAdapter.setListener(this);
        recyclerView.setAdapter(recentAdapter);
    }

    /* ================= HISTORY ================= */

    private int indexOfRecent(String from, String to) {
        // Returns the index of the first entry whose from and to both match, ignoring case, or -1;
        // with [Central→Airport, Depot→Mall], the pair depot/mall gives 1.
        for (int index = 0; index < recentSearches.size(); index++) {
            RecentSearch r = recentSearches.get(index);
            if (r.getFrom().equalsIgnoreCase(from)
                    && r.getTo().equalsIgnoreCase(to)) {
                return index;
            }
        }
        return -1;
    }

    /* ================= SEARCH ================= */

    public final void onSearchClicked(View view, View v) {
        Log.e("BusSearch", "btnSearch: ");

        // Stops here, after validateSearch has shown its own toast, unless both fields name
        // different loaded stations.
        if (!validateSearch()) {
            return;
        }
        // Both values are trimmed, which matches the text that validateSearch checked.
        mFrom = fromInput.getText().toString().trim();
        mTo = toInput.getText().toString().trim();
        Log.e("BusSearch", "mFrom: " + mFrom);
        Log.e("BusSearch", "mTo: " + mTo);

        if(!mTo.isEmpty()) {

            RecentSearch current = new RecentSearch();
            current.setFrom(mFrom.isEmpty() ? "Current Location" : mFrom);
            current.setTo(mTo);
            current.setTimestamp("" + System.currentTimeMillis());

            // Removing a duplicate (ignoring case) before inserting at index 0 keeps each pair
            // once, newest first: searching depot→mall on [Central→Airport, Depot→Mall] gives
            // [depot→mall, Central→Airport].
            int i = indexOfRecent(mFrom, mTo);
            if (i != -1) {
                recentSearches.remove(i);
            }
            recentSearches.add(0, current);

            // The full list is written back after every search.
            HistoryStorage.saveRecentSearches(getContext(), recentSearches);

            // The whole data set is reported as changed because an entry may have moved as well as
            // been added.
            if (recentAdapter != null) {
                recentAdapter.notifyDataSetChanged();
            } else {
                setupRecycler(view); // Initialize if adapter is null
            }
            // The list now holds at least one entry, so the recycler is shown and the empty
            // message hidden.
            updateEmptyState();

            // The title joins the two names with " To ", and the raw names also go into their own
            // extras for the next screen.
            Intent intent = new Intent(getActivity(), BusListActivity.class);
            intent.putExtra(Constants.ExtraKeys.TITLE, mFrom + " To " + mTo);
            intent.putExtra(Constants.ExtraKeys.FROM, mFrom);
            intent.putExtra(Constants.ExtraKeys.TO, mTo);
            startActivity(intent);
        }
        else
        {
            UiMessages.showSnackbar(DashboardActivity.rootLayout,"Select Destination before Proceed ");
        }



    }

    /**
     * Static and public, so a single pair is shared by every instance and stays readable by other
     * classes after this fragment is gone.
     */
    public static String mFrom;
    public static String mTo;



    /**
     * Checks only that both fields are non-empty and reports through the host activity, which must
     * be a BaseActivity for the cast to succeed.
     */
    public final boolean checkInputs() {
        if (TextUtils.isEmpty(fromInput.getText())) {
            ((BaseActivity) requireActivity()).showMessage(getString(R.string.err_empty_from));
            return false;
        }
        if (TextUtils.isEmpty(toInput.getText())) {
            ((BaseActivity) requireActivity()).showMessage(getString(R.string.err_empty_to));
            return false;
        }
        return true;
    }

    /* ================= CLICK ================= */

    @Override
    public void onTripClick(RecentSearch search) {
        // Reopens a saved pair with the same extras as a fresh search, without validating it
        // against the stations and without reordering the history.
        Intent i = new Intent(getActivity(), BusListActivity.class);
        i.putExtra(Constants.ExtraKeys.TITLE, search.getFrom() + " To " + search.getTo());
        i.putExtra(Constants.ExtraKeys.FROM, search.getFrom());
        i.putExtra(Constants.ExtraKeys.TO, search.getTo());
        startActivity(i);
    }

    /* ================= EMPTY STATE ================= */

    private void updateEmptyState() {
        // Only one of the empty message and the list is visible at a time.
        if (!recentSearches.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /* ================= STATIONS ================= */

    private void loadStations() {
        // Retrofit runs the call off the main thread and delivers both callbacks on it, so the
        // views can be touched inside them.
        ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
        Call<StationListResponse> call = apiService.GetAllStations();

        call.enqueue(new Callback<StationListResponse>() {
            @Override
            public void onResponse(Call<StationListResponse> call, Response<StationListResponse> response) {
                Log.e("RRRRRRRR", "response : " + response);
                // A non-2xx reply, an empty body or a network failure shows a toast while the
                // fragment is attached.
                if (response.isSuccessful() && response.body() != null) {
                    StationListResponse res = response.body();
                    // Names are collected in the order the server returned the stations.
                    stations = res.getRouteData();
                    List<String> names = new ArrayList<>();
                    for (StationListResponse.StationInfo s : stations) {
                        names.add(s.getStationName());
                    }
                    setStationAdapters(names);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Failed to get routes", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StationListResponse> call, Throwable t) {
                Log.e("RRRRRRRR", "onFailure : " + t.getMessage());
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void setStationAdapters(List<String> names) {
        // Skipped when the fragment is detached, because the adapter needs an activity context;
        // the station list is still kept for validation.
        if (getActivity() != null) {
            // A single adapter backs both fields, so both offer the same names, and a threshold of
            // 1 starts suggestions after the first typed character.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    getActivity(),
                    R.layout.dropdown_menu_popup_item,
                    names
            );
            fromInput.setAdapter(adapter);
            fromInput.setThreshold(1);
            toInput.setAdapter(adapter);
            toInput.setThreshold(1);
        }
    }

    /* ================= VALIDATION ================= */

    private void validateStationField(AutoCompleteTextView tv, String val) {
        // Only the field that was edited gets its error updated
        if (tv == fromInput) {
            // Matching ignores case but the text is not trimmed here, so "Central " is flagged
            // while typing even though validateSearch, which trims, would accept it.
            if (!isValidStation(val)) {
                fromInput.setError("Please Select A Valid Station.");
            } else {
                fromInput.setError(null);
            }
        }

        if (tv == toInput) {
            if (!isValidStation(val)) {
                toInput.setError("Please Select A Valid Destination.");
            } else {
                toInput.setError(null);
            }
        }
    }

    private boolean isValidStation(String s) {
        // Linear scan over the loaded stations that is true only for a whole-name match ignoring
        // case: "CENTRAL" matches "Central" but "Cent" does not.
        for (StationListResponse.StationInfo st : stations) {
            if (st.getStationName().equalsIgnoreCase(s)) {
                return true;
            }
        }
        return false;
    }

    private boolean validateSearch() {
        String f = fromInput.getText().toString().trim();
        String t = toInput.getText().toString().trim();

        // The rules run in order and only the first failure is reported: the start station first,
        // then the destination, then whether they differ.
        if (f.isEmpty() || !isValidStation(f)) {
            Toast.makeText(getActivity(), "Please Select A Valid Station.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (t.isEmpty() || !isValidStation(t)) {
            Toast.makeText(getActivity(), "Please Select A Valid Destination.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Two valid names that differ only in case, such as "Central" and "central", count as the
        // same station.
        if (f.equalsIgnoreCase(t)) {
            Toast.makeText(getActivity(), "From And To Stations Must Be Different.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /* ================= SWAP ================= */

    private void bindSwapClick() {
        // The fragment itself is the listener, and onClick tells the button apart by its id.
        swapButton.setOnClickListener(this);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.btnSwap) {
            String from = fromInput.getText().toString();
            String to = toInput.getText().toString();

            // The spin plays on the button while the texts are exchanged at once.
            Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.spin_animation);
            swapButton.startAnimation(rotate);

            // Joining and then splitting by length gives back the same two strings: with from "Ab"
            // and to "Cde", tmp is "AbCde", from becomes its first 2 characters and to the rest.
            // The exchange itself happens in the crossed setText calls below.
            String tmp = from + to;
            from = tmp.substring(0, tmp.length() - to.length());
            to = tmp.substring(from.length());

            // Each setText fires that field's text watcher, so both fields are revalidated after
            // the swap.
            fromInput.setText(to);
            toInput.setText(from);
            // Puts each cursor at the end of its new text.
            fromInput.setSelection(to.length());
            toInput.setSelection(from.length());
        }
    }

    /* ================= HELPERS ================= */

    public void fillEmptyField(String name) {
        // Fills the start field while it is empty and otherwise overwrites the destination,
        // whatever it holds: with from empty, "Depot" goes into from, and a second call with
        // "Mall" replaces the to text.
        if (fromInput.length() == 0) {
            fromInput.setText(name);
        } else {
            toInput.setText(name);
        }
    }
}

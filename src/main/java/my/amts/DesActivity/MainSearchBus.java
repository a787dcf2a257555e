/*
 * Trip search screen. The user picks a start and a destination station, both checked against a
 * station list loaded once from the API, and the pair opens the bus list screen. onCreate loads
 * saved recent searches, starts the station request, builds the recent list and wires the swap
 * button and the text watchers. Each edit re-checks only the edited field. A search click
 * validates both fields, moves the trip to the front of the recent list, saves it and passes the
 * stations on as extras. Tapping a recent trip opens the same bus list screen with that trip's
 * stations.
 */
package my.amts.DesActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapter.TripAdapter;

import app.common.R;
import app.common.UiMessages;

import config.Constants;

import androidx.appcompat.app.AppCompatActivity;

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

public class MainSearchBus extends AppCompatActivity implements
        View.OnClickListener, TripAdapter.TripClickListener {

    public ImageView searchButton, swapButton;
    public AutoCompleteTextView fromField, toField;
    public RecyclerView recentList;
    public TextView emptyView;

    /**
     * Empty until the station request succeeds, so until then every name fails validation and each
     * field shows an error as soon as it is edited.
     */
    public List<StationListResponse.StationInfo> stations = new ArrayList<>();

    /**
     * Static, so the last searched stations are shared by every instance of this screen.
     */
    public static String fromStation;
    public static String toStation;
    public ArrayList<RecentSearch> recentSearches = new ArrayList<>();
    public TripAdapter adapter;

    private void goBack(View view) {
        // go back
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_search_bus);

        fromField = findViewById(R.id.et_from);
        toField = findViewById(R.id.et_to);
        searchButton = findViewById(R.id.btn_search);
        recentList = findViewById(R.id.rv_recent_searches);
        swapButton = findViewById(R.id.btn_swap);
        emptyView = findViewById(R.id.tv_no_recent);

        // go back
        findViewById(R.id.btn_back).setOnClickListener(this::goBack);

        // Loaded before setupRecentList, which builds the adapter over this same list object;
        // later changes go into this list and are refreshed with notifyDataSetChanged.
        recentSearches = HistoryStorage.loadRecentSearches(this);

        loadStations();

        setupRecentList();
        setupSwapButton();
        updateRecentVisibility();

        fromField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke, and also when swap or setSelectedStation set the text,
                // so the error hint follows each change.
                onSearchTextChanged(fromField, s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });

        toField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onSearchTextChanged(toField, s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        searchButton.setOnClickListener(this::onSearchClicked);
    }

    private void onSearchTextChanged(AutoCompleteTextView tvFrom, String s) {
        showValidationErrors(tvFrom, s);
    }

    //this will load all the stations
    private void loadStations() {
        ApiService api = RetrofitClient.getClient().create(ApiService.class);
        Call<StationListResponse> call = api.GetAllStations();

        call.enqueue(new Callback<StationListResponse>() {
            @Override
            public void onResponse(Call<StationListResponse> call,
                                   Response<StationListResponse> response) {
                Log.e("RRRRRRRR", "response : " + response);

                // On success the whole station list is replaced. On failure it keeps its previous
                // contents and a toast tells of the failure.
                if (response.isSuccessful() && response.body() != null) {
                    StationListResponse stationsResponse = response.body();
                    // The whole list is replaced: the names go to the suggestion adapter, while
                    // the StationInfo objects stay here for validation.
                    stations = stationsResponse.getRouteData();
                    List<String> names = new ArrayList<>();
                    for (StationListResponse.StationInfo station : stations) {
                        names.add(station.getStationName());
                    }

                    populateAutoComplete(names);


                } else {
                    Toast.makeText(MainSearchBus.this, "Failed to get routes", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StationListResponse> call,
                                  Throwable t) {
                Log.e("RRRRRRRR", "onFailure : " + t.getMessage());
                Toast.makeText(MainSearchBus.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Exact name match ignoring case, with no partial match and no trimming here, so "central"
     * matches "Central" but "Centr" does not.
     */
    private boolean isValidStation(String val) {
        for (StationListResponse.StationInfo station : stations) {
            if (station.getStationName().equalsIgnoreCase(val)) return true;
        }
        return false;
    }

    private void populateAutoComplete(List<String> names) {
        setStationAdapter(names);
    }

    private void onSearchClicked(View v) {
        Log.e("TISHA", "btnSearch: ");
        // Unless both fields hold different, known stations, nothing happens beyond the validation
        // toast.
        if (validateSelection()) {
            fromStation = fromField.getText().toString().trim();
            toStation = toField.getText().toString().trim();
            Log.e("TISHA", "mFrom: " + fromStation);
            Log.e("TISHA", "mTo: " + toStation);
            if (!toStation.isEmpty()) {
                RecentSearch recentSearch = new RecentSearch();
                recentSearch.setFrom(fromStation.isEmpty() ? "Current Location" : fromStation);
                recentSearch.setTo(toStation);
                recentSearch.setTimestamp(String.valueOf(System.currentTimeMillis()));

                // Remove duplicate trip if it exists at different position
                int existingIndex = findRecentIndex(fromStation, toStation);
                if (existingIndex != -1) recentSearches.remove(existingIndex);

                recentSearches.add(0, recentSearch);   // add to front

                // Saved before the bus list screen starts, so the trip is stored whether or not
                // the user returns.
                HistoryStorage.saveRecentSearches(this, recentSearches);

                // The adapter built in onCreate holds this same list, so a refresh is enough; the
                // else branch builds it only if it is missing.
                if (adapter != null) adapter.notifyDataSetChanged();
                else setupRecentList();
                updateRecentVisibility();

                Intent intent = new Intent(MainSearchBus.this, BusListActivity.class);
                // The title is "<from> To <to>"; FROM and TO carry the trimmed names as typed,
                // which may differ in case from the station list.
                intent.putExtra(Constants.ExtraKeys.TITLE, fromStation + " To " + toStation);
                intent.putExtra(Constants.ExtraKeys.FROM, fromStation);
                intent.putExtra(Constants.ExtraKeys.TO, toStation);
                startActivity(intent);

            } else {
                UiMessages.showSnackbar(DashboardActivity.rootLayout, "Select Destination before Proceed ");
            }
        }
    }

    private void setStationAdapter(List<String> names) {
        // one adapter shared by both fields
        ArrayAdapter<String> stationAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, names);
        fromField.setAdapter(stationAdapter);
        // A threshold of 1 shows suggestions from the first typed character.
        fromField.setThreshold(1);

        toField.setAdapter(stationAdapter);
        toField.setThreshold(1);
    }

    /**
     * Checks run in the order from, to, then same station, and stop at the first failure, so only
     * one toast shows at a time. Values are trimmed here, unlike in the live check in
     * showValidationErrors.
     */
    private boolean validateSelection() {
        String fromVal = fromField.getText().toString().trim();
        String toVal = toField.getText().toString().trim();

        // FROM check
        if (fromVal.isEmpty() || !isValidStation(fromVal)) {
            showToast("Please Select A Valid Station.");
            return false;
        }

        // TO check
        if (toVal.isEmpty() || !isValidStation(toVal)) {
            showToast("Please Select A Valid Destination.");
            return false;
        }

        // Same station check
        if (fromVal.equalsIgnoreCase(toVal)) {
            showToast("From And To Stations Must Be Different.");
            return false;
        }

        return true;
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void setSelectedStation(String stationName) {
        // Fills the start field first; once it holds any text, even spaces, each later call
        // overwrites the destination.
        if (fromField.length() == 0) fromField.setText(stationName);
        else toField.setText(stationName);
    }

    /**
     * Returns the first index whose stored from and to both match ignoring case, or -1 when none
     * does.
     */
    public final int findRecentIndex(String from, String to) {
        for (int i = 0; i < recentSearches.size(); i++) {
            RecentSearch r = recentSearches.get(i);
            if (r.getFrom().equalsIgnoreCase(from) && r.getTo().equalsIgnoreCase(to)) return i;
        }
        return -1;
    }

    public final void setupRecentList() {
        recentList = findViewById(R.id.rv_recent_searches);
        recentList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TripAdapter(this, recentSearches);
        adapter.setListener(this);
        recentList.setAdapter(adapter);
    }

    public final void setupSwapButton() {
        swapButton.setOnClickListener(this);
    }

    public final void updateRecentVisibility() {
        // Exactly one of the empty message and the list is visible.
        if (!recentSearches.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            recentList.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recentList.setVisibility(View.GONE);

        }
    }

    public final void showValidationErrors(AutoCompleteTextView field, String mFrom) {
        // only the field that was edited gets its error updated
        if (field == fromField) {
            if (!isValidStation(mFrom)) {
                fromField.setError("Please Select A Valid Station.");
            } else {
                fromField.setError(null);
            }
        }

        if (field == toField) {
            if (!isValidStation(mFrom)) {
                toField.setError("Please Select A Valid Destination.");
            } else {
                toField.setError(null);
            }
        }
    }

    @Override
    public void onTripClick(RecentSearch recentSearch) {
        // Uses the stored from and to as saved, so the entry opens the same trip it shows.
        Intent intent = new Intent(MainSearchBus.this, BusListActivity.class);
        intent.putExtra(Constants.ExtraKeys.TITLE, recentSearch.getFrom() + " To " + recentSearch.getTo());
        intent.putExtra(Constants.ExtraKeys.FROM, recentSearch.getFrom());
        intent.putExtra(Constants.ExtraKeys.TO, recentSearch.getTo());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_swap) {
            String fromText = fromField.getText().toString();
            String toText = toField.getText().toString();

            Animation anim = AnimationUtils.loadAnimation(this, R.anim.swap_animation);
            swapButton.startAnimation(anim);

            // Joining the texts and cutting at the start text's length gets back the two original
            // strings. For example, "Ab" and "Cde" give "AbCde", newFrom "Ab" and newTo "Cde", so
            // the from field becomes "Cde" and the to field "Ab".
            String combined = fromText + toText;

            String newFrom = combined.substring(0, combined.length() - toText.length());
            String newTo = combined.substring(newFrom.length());

            // Setting the text fires both TextWatchers, so the error hints are recomputed for the
            // swapped values.
            fromField.setText(newTo);
            toField.setText(newFrom);

            // Puts each cursor at the end of its new text.
            fromField.setSelection(newTo.length());
            toField.setSelection(newFrom.length());
        }
    }
}

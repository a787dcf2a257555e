/*
 * Shows the buses running between two stations that come from the starting intent. onCreate binds
 * the views, reads the from and to extras and requests the matching vehicle records. The response
 * callback stores the records in buses and hands them to a VehicleAdapter along with the start and
 * end stations. When the status is 1, the records are first sorted by their last-update kilometre
 * value and copied into busJson. A failed or unsuccessful response only shows a zero count.
 */
package my.amts.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import adapter.VehicleAdapter;

import app.common.AppResources;
import app.transit.EtvDataResponse;

import config.Constants;

import my.amts.api.ApiService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.RetrofitClient;

import app.transit.RouteListResponse;
import app.transit.StationListResponse;

public class BusListActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * Passed to the adapter unchanged, and this class never changes it from 0.
     */
    public int sortMode = 0;

    /**
     * Stays empty in this class. The adapter receives it together with stopGroups, which this
     * class never fills either.
     */
    public ArrayList<RouteListResponse.RouteInfo> stops = new ArrayList<>();
    public ArrayList<List<StationListResponse.StationInfo>> stopGroups = new ArrayList<>();
    public TextView titleView, routeNameView, countView;

    public ArrayList<EtvDataResponse.EtvRecord> buses = new ArrayList<>();
    /**
     * Rebuilt only after a status-1 response. Otherwise it keeps its earlier content.
     */
    public JSONArray busJson = new JSONArray();

    public ProgressBar progressBar;
    public VehicleAdapter busAdapter;

    public String mStart,mEnd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.Layout.activity_bus_list);

        // The views must be bound first, because initIntentData and the network callback write to
        // them.
        bindViews();
        initIntentData();
    }

    private void initIntentData() {

        findViewById(AppResources.Id.btn_back).setOnClickListener(this::onBackClicked);

        String title = getIntent().getStringExtra(Constants.ExtraKeys.TITLE);
        mStart = getIntent().getStringExtra(Constants.ExtraKeys.FROM);
        mEnd = getIntent().getStringExtra(Constants.ExtraKeys.TO);
        String subtitle = getIntent().getStringExtra(Constants.ExtraKeys.SUBTITLE);
        String note = getIntent().getStringExtra(Constants.ExtraKeys.NOTE);

        Log.e("BUSLIST", "mStart : "+mStart);
        Log.e("BUSLIST", "mEnd : "+mEnd);

        // The request is asynchronous and its callback runs on the main thread after onCreate
        // returns, so the progress bar made visible below is shown before the callback hides it.
        fetchBuses(mStart,mEnd);

        // Each non-null extra overwrites the text set before it, so a note replaces the subtitle
        // and the subtitle replaces the title.
        if (title != null) routeNameView.setText(title);
        if (subtitle != null) routeNameView.setText(subtitle);
        if (note != null) routeNameView.setText(note);

        routeNameView.setSelected(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        stops = new ArrayList<>();

        progressBar.setVisibility(View.VISIBLE);
    }

    private void bindViews() {

        progressBar = findViewById(AppResources.Id.progress_bar);
        recyclerView = findViewById(AppResources.Id.bus_list);
        titleView = findViewById(AppResources.Id.title_text);
        routeNameView = findViewById(AppResources.Id.route_name);
        countView = findViewById(AppResources.Id.count_text);
    }


    /**
     * Converts each element to a JSONObject. An element that is not an object is logged and
     * skipped, so the result can be shorter than the input.
     */
    public ArrayList<JSONObject> toJsonObjects(JSONArray busJson) {
        ArrayList<JSONObject> list = new ArrayList<>();

        for (int i = 0; i < busJson.length(); i++) {
            JSONObject obj = null;
            try {
                obj = busJson.getJSONObject(i);
                list.add(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    public void fetchBuses(String mStart,String mEnd) {

        // The first argument is always "0". mStart and mEnd are null if their extras were absent.
        RetrofitClient.getClient().create(ApiService.class).GetfromtoStationBus("0",mStart,mEnd).enqueue(new Callback<EtvDataResponse>() {
            @Override
            public void onResponse(Call<EtvDataResponse> call, Response<EtvDataResponse> response) {

                // The progress bar is hidden on every outcome, and showBuses hides it again.
                progressBar.setVisibility(View.GONE);

                if (response.isSuccessful() && response.body() != null) {
                    EtvDataResponse res = response.body();
                    // The status is compared as text, so any status whose string form is "1"
                    // passes.
                    String status = String.valueOf(res.getStatusCode());

                    // Assigned before the status check, so showBuses displays this list for any
                    // status, unsorted unless the status is 1. A missing list counts as empty.
                    buses = res.getEtvData() != null ? res.getEtvData() : new ArrayList<>();

                    if ("1".equalsIgnoreCase(status)) {

                        // Sorts in ascending order of last-update kilometres, so values 12, 3, 7
                        // become 3, 7, 12. The sort changes buses in place, and that is the order
                        // the adapter shows.
                        Collections.sort(buses,
                                new Comparator<EtvDataResponse.EtvRecord>() {
                                    @Override
                                    public int compare(EtvDataResponse.EtvRecord o1, EtvDataResponse.EtvRecord o2) {
                                        return Integer.compare(o1.getLastUpdateKm(), o2.getLastUpdateKm());
                                    }
                                });

                        // Starts a new array so entries from an earlier response do not remain.
                        busJson = new JSONArray();
                        for (EtvDataResponse.EtvRecord bus : buses) {
                            try {
                                JSONObject o = new JSONObject();
                                o.put("RouteName", bus.routeName);
                                o.put("RouteType", bus.routeType);
                                o.put("Disconnect", bus.disconnect);
                                o.put("Arr", bus.arr);
                                o.put("BusNo", bus.busNo);
                                o.put("CurrentSpeed", bus.currentSpeed);
                                o.put("IsStopSpeed", bus.stopSpeed);
                                o.put("vehicleId", bus.vehicleId);
                                o.put("ActualArr", bus.actualArr);
                                o.put("ETAMinute", bus.etaMinute);
                                o.put("LocationName", bus.locationName);
                                o.put("CurrentLocation", bus.currentLocation);
                                o.put("LocationID", bus.locationId);
                                o.put("ETA", bus.eta);
                                o.put("LastUpdateKM", bus.lastUpdateKm);
                                busJson.put(o);
                            } catch (JSONException e) {
                                // A failing put skips only that bus, and the loop continues.
                                e.printStackTrace();
                            }
                        }
                      toJsonObjects(busJson);
                    }
                    showBuses();

                    Log.d("Test", "getfromtostation->" + "jsonArray:" + busJson.toString());

                } else {
                    // An unsuccessful response leaves the list and adapter as they were and only
                    // resets the count.
                    countView.setText("0 Bus Available");
                }
            }
            @Override
            public void onFailure(Call<EtvDataResponse> call, Throwable t) {

                progressBar.setVisibility(View.GONE);
                countView.setText("0 Bus Available");
            }
        });
    }

    private void onBackClicked(View view) {

        onBackPressed();
    }


    private void showBuses() {

        // A new adapter is built on each call instead of updating the old one.
        busAdapter = new VehicleAdapter(this, this, stops, sortMode, mStart, mEnd, buses, stopGroups);
        recyclerView.setAdapter(busAdapter);

        // For example, three records give "3 Bus Available".
        countView.setText(buses.isEmpty()
                ? "0 Bus Available"
                : buses.size() + " Bus Available");

        Log.e("TestTheETADAtaSize","End Process");

        progressBar.setVisibility(View.GONE);
    }
}

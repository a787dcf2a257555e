/*
 * Lists the live trips of one bus route, chosen by the route number in the starting intent.
 * onCreate reads the route extras, binds the views and starts fetchRouteBuses. Its callback passes
 * the trips to a BusRouteAdapter, creating it on the first status-1 response and updating its
 * items after that. A status-1 response also copies the trips into busJson and shows the trip
 * count with the first trip's last location time. onDestroy stops the adapter's refresh.
 */
package my.amts.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapter.BusRouteAdapter;

import app.common.AppResources;

import my.amts.api.ApiService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.RetrofitClient;

import data.VehicleTripResponse;

public class BusRouteListActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public BusRouteAdapter busAdapter;

    /**
     * All are held as text. The id and distance are converted from numeric extras.
     */
    public String routeNo, routeName, routeId, distance, summaryText;

    public TextView titleView, countView;
    public ProgressBar progressBar;

    public List<VehicleTripResponse.VehicleTrip> buses = new ArrayList<>();
    public JSONArray busJson = new JSONArray();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.activity_bus_route_list);

        routeNo = getIntent().getStringExtra("ROUTE_LIST_NO");
        routeName = getIntent().getStringExtra("ROUTE_LIST_NAME");
        // A missing or non-int extra gives "-1". In the same way, the distance becomes "-1.0".
        routeId = String.valueOf(getIntent().getIntExtra("ROUTE_LIST_ID", -1));
        distance = String.valueOf(getIntent().getDoubleExtra("ROUTE_LIST_DISTANCE", -1.0));

        countView = findViewById(AppResources.Id.count_text);
        titleView = findViewById(AppResources.Id.title_text);
        // A null name shows as empty text.
        titleView.setText(routeName);
        titleView.setSelected(true);

        findViewById(AppResources.Id.back_button).setOnClickListener(this::onBackClicked);
        recyclerView = findViewById(AppResources.Id.bus_list);
        progressBar = findViewById(AppResources.Id.progress_bar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        fetchRouteBuses();
    }



    private void onBackClicked(View view) {

        onBackPressed();
    }

    public void fetchRouteBuses() {

        progressBar.setVisibility(View.VISIBLE);

        // The query uses only routeNo. routeId and distance are passed on to the adapter.
        RetrofitClient.getClient().create(ApiService.class).getRoutenameWisedetails(routeNo).enqueue(new Callback<VehicleTripResponse>() {

            @Override
            public void onResponse(Call<VehicleTripResponse> call, Response<VehicleTripResponse> response) {
                progressBar.setVisibility(View.GONE);

                Log.e("__ROUTELIST__", "response: " + response);

                if (response.isSuccessful() && response.body() != null) {

                    VehicleTripResponse res = response.body();
                    String status = String.valueOf(res.getStatusCode());
                    // buses is assigned before the status check, so the held list is replaced even
                    // when that check fails.
                    buses = res.trips;

                    // Other statuses and a missing list leave the summary untouched
                    if (!"1".equalsIgnoreCase(status)) return;
                    if (buses == null) return;

                    // Rebuilt on each status-1 response from the trips' fields.
                    busJson = new JSONArray();

                    for (VehicleTripResponse.VehicleTrip b : buses) {
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("BusRegno", b.busRegno);
                            obj.put("BusNo", b.busNo);
                            obj.put("RouteNo", b.routeNo);
                            obj.put("VehicleId", b.vehicleId);
                            obj.put("RouteId", b.routeId);
                            obj.put("Source", b.source);
                            obj.put("Destination", b.destination);
                            obj.put("Actual_TripStartTime", b.actualTripStartTime);
                            obj.put("DelayedBy", b.delayedBy);
                            obj.put("TripId", b.tripId);
                            obj.put("LastLocation", b.lastLocation);
                            obj.put("CurrentLocation", b.currentLocation);
                            obj.put("NextLocation", b.nextLocation);
                            obj.put("LastLocationTime", b.lastLocationTime);
                            obj.put("NextLocationExpTime", b.nextLocationExpTime);
                            obj.put("TotalDistance", b.totalDistance);
                            obj.put("received_date", b.receivedDate);

                            busJson.put(obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The adapter is created once with the route details. Later responses only
                    // swap its items.
                    if (busAdapter == null) {
                        busAdapter = new BusRouteAdapter(BusRouteListActivity.this, buses, routeId, routeName, distance);
                        recyclerView.setAdapter(busAdapter);
                    } else {
                        busAdapter.setItems(buses);
                    }

                    // No trips, or a time with no ":", give no time.
                    String lastLocationTime = buses.isEmpty() ? "" : String.valueOf(buses.get(0).getLastLocationTime());
                    // Takes the text after "T" up to the last ":", so "...T14:30:05" becomes
                    // "14:30". With no "T", indexOf returns -1 and the substring starts at the
                    // beginning.
                    String timeOnly = lastLocationTime.contains(":") ? lastLocationTime.substring(lastLocationTime.indexOf("T") + 1, lastLocationTime.lastIndexOf(":")) : "";

                    // For example, 4 trips and "14:30" give "Total Available Bus - 4
                    // (14:30)".
                    if (timeOnly != null && !timeOnly.isEmpty()) {
                        summaryText = "Total Available Bus - " + buses.size() + "      " + "(" + timeOnly + ")";
                    } else {
                        summaryText = "Total Available Bus - " + buses.size();
                    }

                } else summaryText = "Total Available Bus - " + buses.size();

                countView.setText(summaryText);
            }

            @Override
            public void onFailure(Call<VehicleTripResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);

                Log.e("__ROUTELIST__", "onFailure: " + t.getMessage());
                // Like an unsuccessful response, a network failure shows the size of the list
                // already held.
                summaryText = "Total Available Bus - " + buses.size();
                countView.setText(summaryText);
            }
        });
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Stops the adapter's refresh when the screen is destroyed. The null check covers a
        // destroy that happens before any status-1 response.
        if (busAdapter != null) busAdapter.stopRefresh();
    }
}

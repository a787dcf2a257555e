/*
 * Shows one trip's status. The launching intent supplies the route and vehicle details, which fill
 * the header and detail views once. The station list is fetched from the API every 10 seconds on
 * the main looper and given to the adapter together with those same intent values. The refresh
 * loop starts in onCreate and is removed in onDestroy; the detail texts never change after
 * creation.
 */
package my.amts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppResources;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import my.amts.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import adapter.TripStatusAdapter;
import app.transit.StationListResponse;
import network.RetrofitClient;

/**
 * RouteDataActivity displays live data about a specific route, including station status,
 * vehicle information, and real-time location updates.
 */
public class RouteDataActivity extends AppCompatActivity {

    // UI components
    public TextView titleView, routeNoView, busNoView, timeView,
            nextLocationView, currentLocationView,
            lastLocationView, currentLocationTextView,
            nextLocationTextView, receivedTimeView,
            lastLocationTimeView, nextLocationExpTimeView;

    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Receives the station list and the status texts on each successful fetch.
     */
    public TripStatusAdapter stationAdapter;

    // Data variables
    public List<StationListResponse.StationInfo> stations = new ArrayList<>();
    /**
     * Values from the launching intent. They are set once in onCreate and passed to the adapter on
     * every refresh.
     */
    public String routeListId, routeListName, routeNo, busNo, lastLocation,
            currentLocation, nextLocation, lastLocationTime, nextLocationExpTime,
            actualTripStartTime, totalDistance, receivedDate, delayedBy;

    /**
     * Bound to the main looper, so refreshTask runs on the UI thread.
     */
    public Handler handler;

    // Runnable for periodic station fetching
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Each run fetches and then reschedules itself 10 seconds later, so the next fetch is
            // queued whether or not the previous call has returned.
            fetchStations();
            handler.postDelayed(this, 10_000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.activity_route_data);

        // Retrieve data from intent
        Intent i = getIntent();
        // The title comes from ROUTE_LIST_NAME and is set into titleView a few lines below.
        routeListName = i.getStringExtra("ROUTE_LIST_NAME");

        // Initialize views
        nextLocationView = findViewById(AppResources.Id.next_location_text);
        routeNoView = findViewById(AppResources.Id.route_no_text);
        currentLocationView = findViewById(AppResources.Id.current_location_text);
        timeView = findViewById(AppResources.Id.time_text);
        titleView = findViewById(AppResources.Id.title_text);
        titleView.setText(routeListName);
        titleView.setSelected(true);
        progressBar = findViewById(AppResources.Id.progress_bar);

        // Back button
        findViewById(AppResources.Id.back_button).setOnClickListener(this::onBackClicked);

        // Extract intent data
        routeListId = String.valueOf(i.getIntExtra("ROUTE_LIST_ID", -1));
        // routeListId above is the int extra turned into text, so a missing extra becomes "-1",
        // and that is what the station request sends.
        lastLocation = i.getStringExtra("LastLocation");
        routeNo = i.getStringExtra("RouteNo");
        busNo = i.getStringExtra("BusNo");
        currentLocation = i.getStringExtra("CurrentLocation");
        nextLocation = i.getStringExtra("NextLocation");
        lastLocationTime = i.getStringExtra("LastLocationTime");
        nextLocationExpTime = i.getStringExtra("NextLocationExpTime");
        actualTripStartTime = i.getStringExtra("ActualTripStartTime");
        totalDistance = i.getStringExtra("TotalDistance");
        receivedDate = i.getStringExtra("ReceivedDate");
        delayedBy = i.getStringExtra("DelayedBy");

        // Keeps the text after the first 'T', so "...T10:15:30" gives "10:15:30". With no 'T',
        // indexOf returns -1 and the whole string is kept.
        String receivedTime = receivedDate.substring(receivedDate.indexOf("T") + 1);
        timeView.setText("Time : " + receivedTime);
        routeNoView.setText(routeNo);

        // Bind UI components
        lastLocationView = findViewById(AppResources.Id.last_location_value);
        lastLocationTimeView = findViewById(AppResources.Id.last_location_time_value);
        currentLocationTextView = findViewById(AppResources.Id.current_location_value);
        receivedTimeView = findViewById(AppResources.Id.current_location_time_value);
        nextLocationTextView = findViewById(AppResources.Id.next_location_value);
        nextLocationExpTimeView = findViewById(AppResources.Id.next_location_time_value);

        // Set data to views
        lastLocationView.setText(lastLocation);
        lastLocationTimeView.setText(lastLocationTime);
        currentLocationTextView.setText(currentLocation);
        // The detail view shows the cut-down time, while the adapter later gets the full
        // receivedDate.
        receivedTimeView.setText(receivedTime);
        nextLocationTextView.setText(nextLocation);
        nextLocationExpTimeView.setText(nextLocationExpTime);
        nextLocationView.setText(nextLocation);
        nextLocationView.setSelected(true);
        currentLocationView.setText(currentLocation);
        currentLocationView.setSelected(true);
        busNoView = findViewById(AppResources.Id.bus_no_text);
        busNoView.setText("Bus No.: " + busNo);

        // RecyclerView setup
        recyclerView = findViewById(AppResources.Id.station_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with the empty stations list and gets new items on each successful
        // fetch.
        stationAdapter = new TripStatusAdapter(this, stations);
        recyclerView.setAdapter(stationAdapter);

        // Periodic station fetch handler
        handler = new Handler(Looper.getMainLooper());
        // A delay of 0 runs the first fetch as soon as the main looper is free, after onCreate has
        // returned.
        handler.postDelayed(refreshTask, 0);
    }

    // Back button handler
    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Returns the current time in "HH:mm:ss" format.
     */
    public String getCurrentTime() {
        // Formats the current moment in the default time zone as a 24-hour HH:mm:ss value, for
        // example 14:05:09.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(calendar.getTime());
    }

    /**
     * Fetches station list by route from the API and updates the RecyclerView.
     */
    public final void fetchStations() {
        // The progress bar is shown on every refresh and hidden in each of the three outcomes:
        // success, unsuccessful response and failure.
        progressBar.setVisibility(View.VISIBLE);
        RetrofitClient.getClient().create(ApiService.class).GetStationByRoute(routeListId).enqueue(new Callback<StationListResponse>() {
            @Override
            public void onResponse(Call<StationListResponse> call, Response<StationListResponse> response) {
                Log.e("__TRACKER__", "response: "+response);
                if (response.isSuccessful() && response.body() != null) {
                    progressBar.setVisibility(View.GONE);
                    // stations is replaced by the response's list, not appended to.
                    stations = response.body().getRouteData();
                    stationAdapter.setItems(stations);

                    // Update status texts in adapter
                    stationAdapter.setStatusTexts(
                            lastLocation, currentLocation, nextLocation,
                            actualTripStartTime, lastLocationTime,
                            receivedDate, nextLocationExpTime, delayedBy
                    );
                } else {
                    // An unsuccessful response leaves the current list as it was and only writes a
                    // log entry.
                    progressBar.setVisibility(View.GONE);
                    Log.e("RouteDataActivity", "Fetch Stations By Route Failed: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<StationListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.e("RouteDataActivity", "onFailure: " + t.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending refreshTask stops the 10-second loop, but a call already enqueued
        // can still reach its callback.
        handler.removeCallbacks(refreshTask);
    }
}

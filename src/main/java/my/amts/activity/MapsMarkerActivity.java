package my.amts.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.common.AppResources;

import java.util.ArrayList;
import java.util.List;

import my.amts.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.RetrofitClient;
import app.transit.VehicleRouteResponse;

/**
 * MapsMarkerActivity displays a Google Map with real-time vehicle location data.
 * It fetches vehicle information at regular intervals and updates the map accordingly.
 */
public class MapsMarkerActivity extends AppCompatActivity implements OnMapReadyCallback {

    public static final String LOG_TAG = "__TRACKER__";

    public GoogleMap googleMap;
    public Marker vehicleMarker;
    public Handler handler;
    public int vehicleId;
    public double latitude, longitude;
    public int vehicleStatus;
    public TextView routeNoView, busNoView, timeView, destinationView;

    /**
     * Markers left at earlier vehicle positions. After the first marker exists, each drawMarkers
     * call adds one.
     */
    public final List<Marker> trailMarkers = new ArrayList<>();

    // Periodic update task (runs every 10 seconds)
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Each run starts a new request whether or not the previous one has returned.
            loadVehicleData(vehicleId);
            handler.postDelayed(this, 10_000); // 10 seconds
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.activity_maps_marker);

        // 1. Initialize View components
        routeNoView = findViewById(AppResources.Id.route_no_text);
        busNoView = findViewById(AppResources.Id.vehicle_bus_no_text);
        timeView = findViewById(AppResources.Id.vehicle_time_text);
        destinationView = findViewById(AppResources.Id.vehicle_location_text);
        destinationView.setSelected(true);

        // 2. Initialize Google Map Fragment
        MapFragment mapFragment = (MapFragment)
                getFragmentManager().findFragmentById(AppResources.Id.map_fragment);
        mapFragment.getMapAsync(this);

        // 3. Get data from Intent
        Intent intent = getIntent();
        // The id is -1 when the extra is absent, and that value is still sent to the API.
        vehicleId = intent.getIntExtra("VEHICLE_ID", -1);
        String routeNo = intent.getStringExtra("ROUTE_NO");

        routeNoView.setText("Route No.: " + routeNo);

        // 4. Start periodic refresh handler
        handler = new Handler(Looper.getMainLooper());
        // A delay of 0 runs the first fetch on the next main loop pass instead of after 10 s.
        handler.postDelayed(refreshTask, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This stops the refresh chain, but a request already in flight can still call back
        // afterwards.
        handler.removeCallbacks(refreshTask);
    }

    /**
     * Called when the map is ready. Sets up map type and camera.
     * @param map GoogleMap instance
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.clear(); // clear previous markers

        // Set map type and settings
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        if (googleMap.isIndoorEnabled()) googleMap.setIndoorEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(true);

        // latitude and longitude stay 0,0 until a response arrives. If the map is ready first, the
        // marker and camera start at 0,0 until the next drawMarkers.
        LatLng latLng = new LatLng(latitude, longitude);

        // Add the vehicle marker at the initial location
        vehicleMarker = googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(createMarkerIcon(this, AppResources.DrawableRes.ic_bus_marker)));

        // Move camera to vehicle's position
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }

    /**
     * Fetches vehicle data from API and updates UI and map.
     * @param vehicleId ID of the vehicle to track
     */
    public void loadVehicleData(int vehicleId) {
        Log.e(LOG_TAG, "vehicleId : " + vehicleId);
        ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
        apiService.getVehicleData(vehicleId).enqueue(new Callback<VehicleRouteResponse>() {
            @Override
            public void onResponse(Call<VehicleRouteResponse> call, Response<VehicleRouteResponse> response) {
                if (response.isSuccessful()) {
                    VehicleRouteResponse vehicleResponse = response.body();
                    // An empty vehicle list leaves the screen as it was.
                    if (vehicleResponse != null && !vehicleResponse.routeData.isEmpty()) {
                        // Only the first vehicle in the response list is used.
                        VehicleRouteResponse.VehicleLocation vehicle = vehicleResponse.routeData.get(0);

                        latitude = vehicle.latitude;
                        longitude = vehicle.longitude;
                        vehicleStatus = vehicle.speed;

                        busNoView.setText("Bus No.: " + vehicle.vehicleRegNo);
                        destinationView.setText(vehicle.currentLocation);

                        // Extract time portion from date string
                        String receivedDate = vehicle.receivedDate;
                        // Keeps the text after the first "T". For "<date>T12:30:05" the view shows
                        // "12:30:05"; with no "T", indexOf gives -1 and the whole string is kept.
                        receivedDate = receivedDate.substring(receivedDate.indexOf("T") + 1);
                        timeView.setText("Time : " + receivedDate);

                        // Debugging
                        Log.e(LOG_TAG, "vehicleId: " + vehicleId);
                        Log.e(LOG_TAG, "latitude: " + latitude);
                        Log.e(LOG_TAG, "longitude: " + longitude);

                        // Update map markers
                        drawMarkers();
                    }
                } else {
                    Log.e(LOG_TAG, "Request not successful. Response code: " + response.code());
                    Log.e(LOG_TAG, "Error message: " + response.message());
                    Toast.makeText(MapsMarkerActivity.this, "Failed to load data. Please try again.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<VehicleRouteResponse> call, Throwable t) {
                Log.e(LOG_TAG, "onFailure message: " + t.getMessage());
                Toast.makeText(MapsMarkerActivity.this, "An error occurred. Please check your connection.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Leaves a marker at the last known position and moves the vehicle marker to the current one.
     */
    public final void drawMarkers() {
        // Responses that arrive before the map is ready update only the text views. The stored
        // position is drawn on the next call after the map is ready.
        if (googleMap == null) return;

        // Before the vehicle marker moves, a previous-position marker is left at its old spot, so
        // the map builds up a trail of one marker per refresh.
        if (vehicleMarker != null) {
            // Mark the last position
            LatLng oldPosition = vehicleMarker.getPosition();
            Marker previousMarker = googleMap.addMarker(new MarkerOptions()
                    .position(oldPosition)
                    .icon(createMarkerIcon(this, AppResources.DrawableRes.ic_bus_previous_marker)));
            trailMarkers.add(previousMarker);
        }

        LatLng newPosition = new LatLng(latitude, longitude);
        // A status of 5 or less picks the low-status icon. For example, status 5 gives the low
        // icon and 6 the normal one.
        int iconRes = (vehicleStatus <= 5) ? AppResources.DrawableRes.ic_bus_marker_status_low : AppResources.DrawableRes.ic_bus_marker;

        if (vehicleMarker == null) {
            vehicleMarker = googleMap.addMarker(new MarkerOptions()
                    .position(newPosition)
                    .icon(createMarkerIcon(this, iconRes)));
        } else {
            vehicleMarker.setPosition(newPosition);
            vehicleMarker.setIcon(createMarkerIcon(this, iconRes));
        }

        // Center map to the vehicle's current location
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(newPosition));
    }

    /**
     * Helper method to convert a drawable to a BitmapDescriptor.
     * @param context Context used to load the drawable
     * @param drawableId Drawable resource ID
     * @return BitmapDescriptor for map marker
     */
    public static BitmapDescriptor createMarkerIcon(Context context, int drawableId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, drawableId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}

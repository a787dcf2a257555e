/*
 * Shows the vehicle trips of one route as a RecyclerView list and keeps asking the host activity
 * to reload them. Each row shows the trip's current location, bus number and received time, plus
 * the route name and distance that the adapter holds for every row. The constructor starts a loop
 * on the main thread that calls fetchRouteBuses on the context right away and then every 10
 * seconds, until stopRefresh removes it. setItems swaps in a new list and redraws all rows.
 * Tapping a row's map icon or its route-data layout opens another activity with the trip's fields
 * as intent extras.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppResources;
import my.amts.activity.BusRouteListActivity;
import my.amts.activity.MapsMarkerActivity;
import my.amts.activity.RouteDataActivity;
import data.VehicleTripResponse;

import java.util.ArrayList;
import java.util.List;

public class BusRouteAdapter
        extends RecyclerView.Adapter<BusRouteAdapter.BusRouteViewHolder> {

    /**
     * Must be a BusRouteListActivity, because callActivityRefresh casts it on every refresh tick;
     * any other Context throws ClassCastException on the first tick.
     */
    public Context context;
    public List<VehicleTripResponse.VehicleTrip> items;

    public String label;

    public String distance;
    public String routeName;

    public Handler handler;
    public Runnable refreshRunnable;

    public BusRouteAdapter(Context context, List<VehicleTripResponse.VehicleTrip> items, String label, String routeName, String distance) {
        this.context = context;
        this.label = label;
        this.distance = distance;
        this.routeName = routeName;
        // A null list becomes an empty one, so getItemCount returns 0 rather than throwing.
        this.items = items != null ? items : new ArrayList<>();
        // Bound to the main looper, so the refresh and the activity call it makes run on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        // The runnable reposts itself after each run, so only removing the pending post in
        // stopRefresh ends the loop.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {

                // Ask the activity to reload its data
                callActivityRefresh();

                // Repeat every 10 seconds
                handler.postDelayed(this, 10000);
            }
        };

        // A zero delay queues the first refresh for a later pass of the main looper, not inside
        // the constructor.
        handler.postDelayed(refreshRunnable, 0);
    }

    @NonNull
    @Override
    public BusRouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // lets RecyclerView attach it.
        View view = LayoutInflater.from(context)
                .inflate(AppResources.Layout.item_bus_route, parent, false);
        return new BusRouteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BusRouteViewHolder holder, int position) {

        VehicleTripResponse
                .VehicleTrip item = items.get(position);

        holder.bind(item);

        // Listeners are reset on every bind, so a recycled holder opens the item now at its
        // position, not the one it showed before.
        holder.mapButtonIcon.setOnClickListener(v ->
                openMapsMarker(item,v)
        );
        // The view found as route_data_layout opens RouteDataActivity, not the map.
        holder.mapButtonLayout.setOnClickListener(v ->
                openRouteData(item,v)
        );

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Non-static, so bind can read the adapter's routeName and distance.
     */
    public class BusRouteViewHolder extends RecyclerView.ViewHolder {

        public TextView currentLocationView, busNoView, routeNameView, distanceView, receivedTimeView, timeView;
        public RecyclerView nestedList;
        public RelativeLayout mapButtonLayout,routeButtonLayout;
        public ImageView mapButtonIcon, routeButtonIcon;

        public BusRouteViewHolder(@NonNull View itemView) {
            super(itemView);
            routeNameView = itemView.findViewById(AppResources.Id.route_name);
            receivedTimeView = itemView.findViewById(AppResources.Id.received_time);
            busNoView = itemView.findViewById(AppResources.Id.bus_no);
            distanceView = itemView.findViewById(AppResources.Id.detail_text);
            currentLocationView = itemView.findViewById(AppResources.Id.current_location);
            mapButtonIcon = itemView.findViewById(AppResources.Id.map_icon);
            mapButtonLayout=itemView.findViewById(AppResources.Id.route_data_layout);
            routeButtonLayout=itemView.findViewById(AppResources.Id.route_layout);
            routeButtonIcon=itemView.findViewById(AppResources.Id.route_icon);
            nestedList = itemView.findViewById(AppResources.Id.nested_list);
            timeView = itemView.findViewById(AppResources.Id.time_text);
        }

        public void bind(VehicleTripResponse
                          .VehicleTrip item) {

            routeNameView.setText(routeName);
            currentLocationView.setText(item.getCurrentLocation());
            busNoView.setText(item.getBusNo());
            distanceView.setText(distance + " km.");

            // Keeps the text between the first 'T' and the last ':', e.g. "xT09:15:30" gives
            // "09:15"; the value must contain a ':' after any 'T', or substring throws.
            String receivedDate = String.valueOf(item.getReceivedDate());

            // Keep only the time part between "T" and the last ":"
            String timeOnly = receivedDate
                    .substring(receivedDate.indexOf("T") + 1, receivedDate.lastIndexOf(":"));

            receivedTimeView.setText(timeOnly);


        }
    }
    /**
     * MapsMarkerActivity must read the same keys; the bus number goes under ROUTE_NO.
     */
    public final void openMapsMarker(VehicleTripResponse
                                        .VehicleTrip item, View view) {

        Intent intent = new Intent(context, MapsMarkerActivity.class);

        // Pass parameters
        intent.putExtra("VEHICLE_ID", item.getVehicleId());
        intent.putExtra("ROUTE_NO", item.getBusNo());

        context.startActivity(intent);
    }

    /**
     * The receiving activity must use these exact mixed-case keys; ROUTE_LIST_NAME comes from the
     * adapter, not the trip.
     */
    public final void openRouteData(VehicleTripResponse
                                       .VehicleTrip item, View view) {

        Intent intent = new Intent(context, RouteDataActivity.class);

        // Pass parameters
        intent.putExtra("ROUTE_LIST_ID", item.getRouteListId());
        intent.putExtra("RouteNo", item.getRouteNo());
        intent.putExtra("BusNo", item.getBusNo());
        intent.putExtra("ROUTE_LIST_NAME", routeName);

        intent.putExtra("LastLocation", item.getLastLocation());
        intent.putExtra("CurrentLocation", item.getCurrentLocation());
        intent.putExtra("NextLocation", item.getNextLocation());

        intent.putExtra("LastLocationTime", item.getLastLocationTime());
        intent.putExtra("ActualTripStartTime", item.getActualTripStartTime());
        intent.putExtra("NextLocationExpTime", item.getNextLocationExpTime());

        intent.putExtra("TotalDistance", item.getTotalDistance());
         intent.putExtra("ReceivedDate",item.getReceivedDate());
         intent.putExtra("DelayedBy", item.getDelayedBy());

        context.startActivity(intent);
    }

    public final void callActivityRefresh() {
        ((BusRouteListActivity) context).fetchRouteBuses();
    }

    /**
     * Drops the pending post, which is the only thing keeping the loop alive; call it when the
     * host stops so the context is no longer reached.
     */
    public void stopRefresh() {
        handler.removeCallbacks(refreshRunnable);
    }
    /**
     * Unlike the constructor, this does not turn null into an empty list.
     */
    public void setItems(List<VehicleTripResponse
                                 .VehicleTrip> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

}

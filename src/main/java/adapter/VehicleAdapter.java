/*
 * Shows live vehicle records in a RecyclerView, one row per element of the vehicles list given to
 * the constructor. Each bind writes the record's route type, ETA in minutes, current location and
 * bus number into the row. It also wires the map icon to open MapsMarkerActivity, with the vehicle
 * id and route type as extras.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import my.amts.activity.MapsMarkerActivity;

import app.common.AppResources;
import app.transit.EtvDataResponse;
import androidx.appcompat.app.AppCompatActivity;
import app.transit.RouteListResponse;
import app.transit.StationListResponse;

public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.VehicleHolder> {

    /**
     * This empty default is replaced by the constructor argument, so the adapter works on the
     * caller's list.
     */
    public ArrayList<EtvDataResponse.EtvRecord> vehicles = new ArrayList<>();
    public Double latitude;
    public ArrayList<List<StationListResponse.StationInfo>> routeGroups = new ArrayList<>();

    /**
     * This is a chained assignment. Field initializers run in textual order, so latitude starts as
     * null at its own declaration and is set to 0.0 here, when longitude is given the same value.
     */
    public Double longitude = latitude = 0.0;

    private int selectedIndex = 0;
    //  other
    private final int count;
    private final String driverId;
    private final String routeName;
    public List<RouteListResponse.RouteInfo> routeList;

    private Context context;
    private AppCompatActivity listener;

    /**
     * Stores every argument by reference; count, driverId and routeName are final and fixed for
     * the adapter's life.
     */
    public VehicleAdapter(Context context, AppCompatActivity listener, List<RouteListResponse.RouteInfo> routeList, int count, String driverId, String routeName, ArrayList<EtvDataResponse.EtvRecord> vehicles, ArrayList<List<StationListResponse.StationInfo>> routeGroups ) {
        this.context = context;
        this.listener = listener;
        this.routeList = routeList;
        this.count = count;
        this.driverId = driverId;
        this.routeName = routeName;
        this.vehicles = vehicles;
        this.routeGroups = routeGroups;

    }

    @Override
    public void onBindViewHolder(VehicleHolder holder,int position) {
        // The position indexes vehicles directly, so the list must not shrink without a notify
        // call.
        EtvDataResponse.EtvRecord vehicle = vehicles.get(position);
        holder.bind(vehicle);

        // Replaced on every bind; it captures this row's record, so the map opens for the vehicle
        // that was shown at bind time.
        holder.mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mapIntent = new Intent(context, MapsMarkerActivity.class);
                // The extras are keyed 'VEHICLE_ID' and 'ROUTE_NO' and are read straight from the
                // record's vehicleId and routeType fields.
                mapIntent.putExtra("VEHICLE_ID", vehicle.vehicleId);
                mapIntent.putExtra("ROUTE_NO", vehicle.routeType);
                context.startActivity(mapIntent);
            }
        });


    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public VehicleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets layout parameters from
        // the RecyclerView while RecyclerView adds the row itself.
        View v = LayoutInflater
                .from(context).inflate(AppResources.Layout.item_vehicle, parent, false);
        return new VehicleHolder(v);
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    public class VehicleHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are package-visible, so onBindViewHolder reaches mapButton directly instead
         * of through a getter.
         */
        TextView nameText, etaText, statusText, plateText, routeText;
        ImageView mapButton, iconView;
        RelativeLayout topLayout, bottomLayout;
        RecyclerView stopsList;

        public VehicleHolder(View v) {
            super(v);
            nameText = v.findViewById(AppResources.Id.name_text);
            etaText = v.findViewById(AppResources.Id.eta_text);
            plateText = v.findViewById(AppResources.Id.plate_text);
            routeText = v.findViewById(AppResources.Id.distance_text);
            statusText = v.findViewById(AppResources.Id.status_text);
            mapButton = v.findViewById(AppResources.Id.action_image);
            topLayout = v.findViewById(AppResources.Id.expand_layout);
            bottomLayout = v.findViewById(AppResources.Id.details_layout);
            iconView = v.findViewById(AppResources.Id.arrow_image);
            stopsList = v.findViewById(AppResources.Id.stops_list);
        }

        /**
         * Overwrites all four texts on each bind, so a recycled row keeps none of an earlier
         * record's values. The ETA gets 'min.' appended with no space, so 5 reads '5min.'.
         */
        public void bind(EtvDataResponse.EtvRecord data) {
            nameText.setText(data.getRouteType());
            etaText.setText(data.getEtaMinute() + "min.");
            statusText.setText(data.getCurrentLocation());
            plateText.setText(data.getBusNo());
        }
    }



}

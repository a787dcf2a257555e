/*
 * Shows route search results in a RecyclerView, each row giving a route's total time, its start
 * and end names cut at the first '@', and its distance in km. A row's details panel opens from
 * either the expand area or the arrow icon. The arrow and close icons also start loadStations,
 * which requests the route's stops through Retrofit. On success it fills the row's nested stops
 * list with a new TripTimeAdapter and shows an end time taken from the last stop. Responses are
 * matched back to rows by route id at the holder's current position, network failures are retried
 * every 10 seconds, and setRoutes swaps the whole route list.
 */
package adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import my.amts.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.common.AppResources;
import app.transit.StationListResponse;
import network.RetrofitClient;
import app.transit.RouteListResponse;

public class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.RouteHolder> {

    //  source
    public List<RouteListResponse.RouteInfo> routes;

    /**
     * Shared by all rows: each accepted response replaces it, so it holds the stops of the route
     * that loaded most recently, not those of any particular row.
     */
    public List<StationListResponse.StationInfo> routeStops = new ArrayList<>();

    //  context
    private final Context context;



    /*
    * CONSTRUCTOR
    * */
    public RouteAdapter(Context context, List<RouteListResponse.RouteInfo> routes){
        this.context = context;
        // Kept by reference; setRoutes replaces it and redraws.
        this.routes = routes;

    }

    /*  CREATE LAYOUT FOR EACH ROW */
    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public RouteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent; RecyclerView attaches the row.
        return new RouteHolder(LayoutInflater.from(context).inflate(AppResources.Layout.item_route,null));
    }

    // CONFIGURE CONTENT FOR EACH ROW

    @Override
    public void onBindViewHolder(@NonNull RouteHolder holder, int position) {

        // retrieve data
        RouteListResponse.RouteInfo route = routes.get(position);
        holder.getTimeText().setText(route.getTotalTime());

        // Only the part before the first '@' is shown, and a name with no '@' leaves the empty
        // string: 'Central@12' gives 'Central', but 'Central' gives ''.
        String startLocation ="";
        int index1 = route.getFromStationName().indexOf("@");
        if (index1 != -1) {
            startLocation = route.getFromStationName().substring(0, index1);

        }

        String endLocation ="";
        int index2 = route.getToStationName().indexOf("@");
        if (index2 != -1) {
            endLocation = route.getToStationName().substring(0, index2);
        }
        // With the start above and an end name of 'Depot@7', the text reads 'Central To Depot'.
        holder.getRouteText().setText(startLocation+" To "+endLocation);
        // The distance is shown as given with ' km.' appended, so 12.5 becomes '12.5 km.'.
        holder.getDistanceText().setText(route.getTotalDistance()+" km.");


        // ===================
        // INITIALIZE ROUTE DATA VIEW
        // ===================
        //  ExpandArea
        holder.getExpandArea().setOnClickListener(
                new View.OnClickListener() {
                    // Opening from the expand area shows the panel but requests no stations, so
                    // the nested list keeps whatever adapter, if any, it last received.
                    @Override
                    public void onClick(View v) {

                        // Show details, hide the arrow
                        holder.getDetailsLayout().setVisibility(View.VISIBLE);
                        holder.getArrowIcon().setVisibility(View.GONE);


                    }
                }
        );


        //  Arrow
        holder.getArrowIcon().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The arrow path requests stations for this row's route id, then shows the
                        // panel and restarts the arrow from fully transparent.
                        loadStations(holder, route.getRouteId());
                        holder.getArrowIcon().setVisibility(View.VISIBLE);
                        holder.getDetailsLayout().setVisibility(View.VISIBLE);
                        holder.getArrowIcon().setAlpha(0f);

                        // The set fades the arrow in through alpha 0, 0.5 and 1 over 300 ms.
                        AnimatorSet animatorSet = new AnimatorSet();
                        ObjectAnimator animator = ObjectAnimator.ofFloat(holder.getArrowIcon(), "alpha", 0f, 0.5f, 1f);
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(holder.getArrowIcon(), "alpha", 0f);

                        objectAnimator.start();
                        animator.setDuration(300);
                        animatorSet.play(animator);
                        animatorSet.start();
                    }
                }
        );

        //  CLOSE
        holder.getCloseIcon().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing also issues a station request before hiding the panel, so the
                        // nested list and end time are reloaded even though they are no longer
                        // visible.
                        loadStations(holder, route.getRouteId());
                        holder.getDetailsLayout().setVisibility(View.GONE);

                    }
                }
        );



    }

    /*
    *   VIEW HOLDER
    * */
    public class RouteHolder extends RecyclerView.ViewHolder{

        /*
        *  VIEW
        * */
        private final TextView routeText;
        private final TextView distanceText;
        private final TextView durationText;
        private final TextView endTimeText;
        private final TextView durationLabel;
        private final ImageView arrowIcon;
        private final RelativeLayout detailsLayout, expandArea;
        private final RecyclerView stopsList;
        private final TextView countText;
        private final ImageView chevronIcon;
        private final TextView timeText;
        private ProgressBar progressBar;
        private final ImageView closeIcon;


        /**
         * Every view is looked up once here; loadStations reads progressBar directly rather than
         * through a getter.
         */
        public RouteHolder(View itemView) {
            super(itemView);
            routeText = itemView.findViewById(AppResources.Id.route_text);
            distanceText = itemView.findViewById(AppResources.Id.distance_text);
            durationText = itemView.findViewById(AppResources.Id.duration_text);
            endTimeText = itemView.findViewById(AppResources.Id.end_time_text);
            durationLabel = itemView.findViewById(AppResources.Id.duration_label);
            arrowIcon = itemView.findViewById(AppResources.Id.arrow_image);
            detailsLayout = itemView.findViewById(AppResources.Id.details_layout);
            expandArea = itemView.findViewById(AppResources.Id.expand_layout);
            stopsList = itemView.findViewById(AppResources.Id.stops_list);
            countText = itemView.findViewById(AppResources.Id.count_text);
            chevronIcon = itemView.findViewById(AppResources.Id.action_image);
            timeText = itemView.findViewById(AppResources.Id.time_text);
            progressBar = itemView.findViewById(AppResources.Id.progress_bar);
            closeIcon = itemView.findViewById(AppResources.Id.close_image);
        }

        public TextView getTimeText() {
            return timeText;
        }

        public TextView getRouteText() {
            return routeText;
        }

        public RecyclerView getStopsList() {
            return stopsList;
        }

        public TextView getDistanceText() {
            return distanceText;
        }

        public RelativeLayout getDetailsLayout() {
            return detailsLayout;
        }

        public ImageView getArrowIcon() {
            return arrowIcon;
        }

        public RelativeLayout getExpandArea() {
            return expandArea;
        }

        public ImageView getCloseIcon() {
            return closeIcon;
        }

        public TextView getEndTimeText() {
            return endTimeText;
        }
    }

    /*
    *   HOW TO GET ITEM COUNT
    * */
    @Override
    public int getItemCount() {
        return routes.size();
    }

    /*
    * method to update route data
    * */
    public void setRoutes(List<RouteListResponse.RouteInfo> newRoutes) {
        // Replaces the list reference rather than copying into it, and redraws every row. A
        // response still in flight is checked against this new list by the position check in
        // loadStations.
        this.routes = newRoutes;
        notifyDataSetChanged();
    }


    /**
     * Can run many times for one holder, through clicks and through the retry. Each call builds a
     * service from RetrofitClient and enqueues one request, and Retrofit delivers the callbacks on
     * the Android main thread, where the views are updated.
     */
    private void loadStations(RouteHolder holder, int routeId){

        holder.progressBar.setVisibility(View.VISIBLE);

        ApiService apiService = RetrofitClient.getClient().create(ApiService.class);

        // The route id is sent as its decimal string, so 42 becomes '42'.
        Call<StationListResponse> listCall = apiService.GetStationByRoute(String.valueOf(routeId));

        listCall.enqueue(new Callback<StationListResponse>() {
            @Override
            public void onResponse(Call<StationListResponse> call, Response<StationListResponse> response) {
                Log.e("__ALEX__","response: "+response);

                // A response is accepted only for a 2xx status with a parsed body; anything else
                // goes to the else branch, which does not retry.
                if (response.isSuccessful() && response.body() != null) {
                    holder.progressBar.setVisibility(View.GONE);

                    // A holder rebound to another route meanwhile keeps that route's stops.
                    int position = holder.getBindingAdapterPosition();
                    // NO_POSITION means the holder is no longer bound. Otherwise the route at its
                    // current position in routes, as the list is now, must still carry the
                    // requested id, so a list swapped by setRoutes is caught too.
                    if (position == RecyclerView.NO_POSITION || routes.get(position).getRouteId() != routeId) return;

                    // Replaced before the holder's views are filled, and handed on to the nested
                    // adapter below.
                    routeStops = response.body().getRouteData();
                    String endTime = "";

                    // end time is the part after "T" in the last stop's total time; a route with
                    // no stops has none
                    int lastIndex = routeStops.size() -1;
                    String totalTime = lastIndex < 0 ? "" : routeStops.get(lastIndex).getTotalTime();

                    // Only the text after the first 'T' is kept: '00:45T18:30' gives '18:30', and
                    // a time with no 'T' leaves the end time empty.
                    int index = totalTime.indexOf("T");
                    if (index != -1) {
                        endTime = totalTime.substring(index + 1);
                    }

                    holder.getEndTimeText().setText(endTime);


                    // A new adapter is installed on each accepted response, replacing any earlier
                    // one in this row's nested list.
                    TripTimeAdapter adapter = new TripTimeAdapter(context, routeStops, 0);
                    holder.getStopsList().setAdapter(adapter);


                } else {
                    // Error statuses such as 404 only hide the spinner and log the message.
                    holder.progressBar.setVisibility(View.GONE);

                    Log.e("RouteDataActivity", "Fetch Stations By Route Failed: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<StationListResponse> call, Throwable t) {
                // Each failure schedules another call on the row view after 10,000 ms, with no
                // limit on attempts. A retry that later succeeds still passes through the position
                // and id check.
                holder.progressBar.setVisibility(View.GONE);

                // retry the request after 10 s
                holder.itemView.postDelayed(() -> loadStations(holder, routeId), 10_000);
                Log.e("RouteDataActivity", "onFailure: " + t.getMessage());
            }
        });
    }

}

/*
 * Lists the stations of a trip and marks each row by matching its station name, ignoring case,
 * against stop names given through setStatusTexts. The checks run in a fixed order (next stop,
 * then last stop, then arrived stop), so a station equal to several names takes the first match's
 * color and time. Rows matching none get the default color and "-". Until setStatusTexts is called
 * the names are null and every row is default.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppResources;
import app.transit.StationListResponse;

import java.util.ArrayList;
import java.util.List;

public class TripStatusAdapter
        extends RecyclerView.Adapter<TripStatusAdapter.TripStatusViewHolder> {

    public final Context context;
    public List<StationListResponse.StationInfo> items;

    /**
     * All null until setStatusTexts; a null name matches no row.
     */
    public String lastStopName;
    public String nextStopName;
    public String arrivedStopName;
    public String departedStopName;
    public String lastTimeText;
    public String lastLocationTime;
    public String expectedTimeText;
    public String delayText;

    public TripStatusAdapter(Context context, List<StationListResponse.StationInfo> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<>();
    }

    @NonNull
    @Override
    public TripStatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(AppResources.Layout.item_trip_status, parent, false);

        return new TripStatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TripStatusViewHolder holder, int position) {

        StationListResponse.StationInfo item = items.get(position);

        holder.titleView.setText(item.getStationName());

        String currentStation = item.getStationName();

        // Left as "-" only for rows that match none of the stop names.
        String timeToSet = "-"; // default

        if (nextStopName != null && nextStopName.equalsIgnoreCase(currentStation)) {

            // Every branch sets both colors, because a recycled holder would otherwise keep the
            // color of the row it showed before.
            holder.titleView.setTextColor(ContextCompat.getColor(context, AppResources.Color.next_stop));
            holder.timeView.setTextColor(ContextCompat.getColor(context, AppResources.Color.next_stop));
            // Keeps everything after the first 'T', e.g. "xT09:15:00" gives "09:15:00", or the
            // whole string if there is none; lastLocationTime must be non-null whenever
            // nextStopName matches.
            timeToSet = lastLocationTime.substring(lastLocationTime.indexOf("T")+1);

        } else if (lastStopName != null && lastStopName.equalsIgnoreCase(currentStation)) {

            holder.titleView.setTextColor(ContextCompat.getColor(context, AppResources.Color.last_stop));
            holder.timeView.setTextColor(ContextCompat.getColor(context, AppResources.Color.last_stop));
            timeToSet = lastTimeText;

        } else if (arrivedStopName != null && arrivedStopName.equalsIgnoreCase(currentStation)) {

            holder.titleView.setTextColor(ContextCompat.getColor(context, AppResources.Color.arrived_stop));
            holder.timeView.setTextColor(ContextCompat.getColor(context, AppResources.Color.arrived_stop));
            timeToSet = expectedTimeText;

        } else {

            holder.titleView.setTextColor(ContextCompat.getColor(context, AppResources.Color.default_stop));
            holder.timeView.setTextColor(ContextCompat.getColor(context, AppResources.Color.default_stop));
        }

        // Set the time once
        holder.timeView.setText(timeToSet);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setStatusTexts(
            String lastStopName,
            String nextStopName,
            String arrivedStopName,
            String departedStopName,
            String lastTimeText,
            String lastLocationTime,
            String expectedTimeText,
            String delayText) {

        this.lastStopName = lastStopName;
        this.nextStopName = nextStopName;
        this.arrivedStopName = arrivedStopName;
        this.departedStopName = departedStopName;
        this.lastTimeText = lastTimeText;
        this.lastLocationTime=lastLocationTime;
        this.expectedTimeText = expectedTimeText;
        this.delayText = delayText;

        // The stop names affect every row, so all rows are redrawn.
        notifyDataSetChanged();
    }
    /**
     * Static, since it needs only its own two views.
     */
    public static class TripStatusViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, timeView;

        public TripStatusViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(AppResources.Id.station_name);
            timeView = itemView.findViewById(AppResources.Id.info_text);
        }
    }
    /**
     * Does not turn null into an empty list, so getItemCount would then fail.
     */
    public void setItems(List<StationListResponse.StationInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}

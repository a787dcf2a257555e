/*
 * Lists the stations of a trip, each with the time-of-day part of its total time, taken as the
 * text after the first 'T'.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppResources;
import app.transit.StationListResponse;

import java.util.List;

public class TripTimeAdapter
        extends RecyclerView.Adapter<TripTimeAdapter.TripTimeViewHolder> {

    public Context context;
    public List<StationListResponse.StationInfo> items;
    public int mode;

    public TripTimeAdapter(Context context, List<StationListResponse.StationInfo> items,int mode) {
        this.context = context;
        // Must be non-null: getItemCount reads its size and there is no fallback.
        this.items = items;
        this.mode=mode;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public TripTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // With a null root the item layout's own root layout params are dropped; the lint
        // suppression silences the warning about this.
        View view = LayoutInflater.from(context)
                .inflate(AppResources.Layout.item_trip_time, null);
        return new TripTimeViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull TripTimeViewHolder holder, int position) {

        StationListResponse.StationInfo item = items.get(position);
        // Stays empty when the value has no 'T'; e.g. "xT01:25:00" shows "01:25:00"; getTotalTime
        // must be non-null.
        String startTime = "";
        if (item.getTotalTime().indexOf("T") != -1) {
            startTime = item.getTotalTime()
                    .substring(
                            item.getTotalTime().indexOf("T") + 1,
                            item.getTotalTime().length()
                    );
        }


        holder.titleView.setText(item.getStationName());
        holder.timeView.setText(startTime);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TripTimeViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView,titleView;

        public TripTimeViewHolder(View itemView) {
            super(itemView);
            // The station name goes to info_text and the time to detail_text.
            titleView = itemView.findViewById(AppResources.Id.info_text);
            timeView = itemView.findViewById(AppResources.Id.detail_text);
        }

    }
}

/*
 * Lists recent searches in a RecyclerView with the same recent-item row layout as the history
 * list. Each row reads '<from> To <to>' and, on Android 8.0 (API 26) and above, shows the local
 * date of the search's timestamp. The timestamp is a decimal string of epoch milliseconds,
 * converted in the device's default time zone. Tapping a row passes the RecentSearch bound to it
 * to the listener set through setListener, if one is set.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.common.AppResources;
import data.RecentSearch;

public class TripAdapter extends RecyclerView.Adapter<TripAdapter.TripHolder> {

    //  source
    public ArrayList<RecentSearch> trips;

    //  other
    public Context context;

    //  CLICK LISTENER
    private TripClickListener listener;

    /*
     * CONSTRUCTOR
     * */
    public TripAdapter(Context context, ArrayList<RecentSearch> trips){
        // The caller's context and list are held by reference in public fields; changes to trips
        // need a notify call before the rows show them.
        this.context = context;
        this.trips = trips;
    }

    /*  CREATE LAYOUT FOR EACH ROW */
    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public TripHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent; RecyclerView attaches the row.
        return new TripHolder(LayoutInflater.from(context).inflate(AppResources.Layout.item_recent,null));
    }

    // CONFIGURE CONTENT FOR EACH ROW

    @Override
    public void onBindViewHolder(@NonNull TripHolder holder, int position) {

        // retrieve data
        RecentSearch trip = trips.get(position);

        // Joins the two names with ' To ', so 'A' and 'B' give 'A To B'; a null name shows as
        // 'null'.
        holder.getRouteText().setText(trip.getFrom()+" To "+ trip.getTo());


        holder.getContainerLayout().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is ignored while no listener is set. The trip captured at bind
                        // time is passed on, and no redraw is requested.
                        if (listener != null){
                            listener.onTripClick(trip);
                        }
                    }
                }
        );

        // Below API 26 the date view is not touched, so a recycled row keeps the date an earlier
        // bind gave it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Long.parseLong throws NumberFormatException if the timestamp is null or not a plain
            // decimal number.
            LocalDateTime dateTime = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli( Long.parseLong(trip.getTimestamp()) ),
                    ZoneId.systemDefault()
            );

            // Log the date parts, then display the date
            System.out.println("Year: " + dateTime.getYear() +
                    ", Month: " + dateTime.getMonthValue() + " (" + dateTime.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + ")" +
                    ", Day: " + dateTime.getDayOfMonth() + " (" + dateTime.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + ")");
            // Day and month are not zero-padded, giving the form d/M/yyyy.
            holder.getDateText().setText(dateTime.getDayOfMonth()+"/"+dateTime.getMonthValue()+"/"+dateTime.getYear());
        }




    }

    /*
     *   VIEW HOLDER
     * */
    public class TripHolder extends RecyclerView.ViewHolder{

        /*
         *  VIEW
         * */
        private TextView routeText;
        private TextView dateText;
        private Button button;
        private final RelativeLayout containerLayout;

        public TripHolder(View itemView) {
            super(itemView);
            /*
             * Initialize View
             * */
            routeText = itemView.findViewById(AppResources.Id.route_text);
            dateText = itemView.findViewById(AppResources.Id.date_text);
            button = itemView.findViewById(AppResources.Id.action_button);
            containerLayout = itemView.findViewById(AppResources.Id.row_layout);


        }

        public TextView getRouteText() {
            return routeText;
        }

        public RelativeLayout getContainerLayout() {
            return containerLayout;
        }

        public TextView getDateText() {
            return dateText;
        }
    }

    /*
     *   HOW TO GET ITEM COUNT
     * */
    @Override
    public int getItemCount() {
        return trips.size();
    }


    /**
     * Reads its argument as seconds and multiplies it by 1000 before setting the calendar, so 3600
     * is one hour after the epoch. The result is zero-padded dd-MM-yyyy in the device's default
     * zone. Values above about 9.2e15 overflow the multiplication.
     */
    public final String formatDate(long timestamp) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(timestamp * 1000L);
        return DateFormat.format("dd-MM-yyyy", calendar).toString();
    }

    //  CLICK LISTENER
    public interface TripClickListener{
        void onTripClick(RecentSearch recentSearch);
    }

    //  SETTER
    public void setListener(TripClickListener listener){
        // May be set or replaced at any time; the field is read when a tap happens, not when the
        // row is bound.
        this.listener = listener;
    }

}

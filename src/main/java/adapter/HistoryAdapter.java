/*
 * Lists saved recent routes in a RecyclerView, one row per element of the list given to the
 * constructor. Each row shows the route's name and, on Android 8.0 (API 26) and above, the local
 * date of its stored timestamp. If a listener has been set through setListener, tapping a row
 * first asks the adapter to redraw every row and then hands the tapped RecentRoute to the
 * listener. The timestamp is read as a decimal string of milliseconds since the epoch and
 * converted in the device's default time zone.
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
import data.RecentRoute;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {

    //  source
    public ArrayList<RecentRoute> items;

    //  other
    public Context context;

    //  CLICK LISTENER
    private HistoryClickListener listener;

    /*
     * CONSTRUCTOR
     * */
    public HistoryAdapter(Context context, ArrayList<RecentRoute> items){
        // Both fields are public and hold the caller's context and list by reference; replacing or
        // editing items needs a notify call before the rows show the change.
        this.context = context;
        this.items = items;
    }

    /*  CREATE LAYOUT FOR EACH ROW */
    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so RecyclerView attaches the row itself.
        return new HistoryHolder(LayoutInflater.from(context).inflate(AppResources.Layout.item_recent,null));
    }

    // CONFIGURE CONTENT FOR EACH ROW

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {

        // retrieve data
        RecentRoute recentRoute = items.get(position);

        holder.getRouteText().setText(recentRoute.getName());


        holder.getContainerLayout().setOnClickListener(
               new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // Without a listener the tap does nothing at all, including no redraw.
                       if (listener != null){
                           // Requests a rebind of every row before the callback runs; the
                           // rebinding itself happens on a later layout pass.
                           notifyDataSetChanged();
                           // The route captured when this row was bound is passed, not one looked
                           // up by position at click time.
                           listener.onHistoryClick(recentRoute);
                       }
                   }
               }
       );

        // Below API 26 the java.time path is skipped and the date text is left as it was, which on
        // a recycled row is whatever an earlier bind set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Long.parseLong throws NumberFormatException for null or for a timestamp that is not
            // a plain decimal number. A value of 86400000 is one day after the epoch, and the
            // local date it gives depends on the device zone.
            LocalDateTime dateTime = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(Long.parseLong(recentRoute.getTimestamp())),
                    ZoneId.systemDefault()
            );

            // Log the date parts, then display the date
            System.out.println("Year: " + dateTime.getYear() +
                    ", Month: " + dateTime.getMonthValue() + " (" + dateTime.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + ")" +
                    ", Day: " + dateTime.getDayOfMonth() + " (" + dateTime.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + ")");
            // Day and month are not zero-padded, so the text has the form d/M/yyyy, with one or
            // two digits each for day and month.
            holder.getDateText().setText(dateTime.getDayOfMonth()+"/"+dateTime.getMonthValue()+"/"+dateTime.getYear());
        }


    }

    /*
     *   VIEW HOLDER
     * */
    public class HistoryHolder extends RecyclerView.ViewHolder{

        /*
        *  VIEW
        * */
        private TextView routeText;
        private TextView dateText;
        private Button button;
        private final RelativeLayout containerLayout;

        public HistoryHolder(View itemView) {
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
        return items.size();
    }


    /**
     * Unlike the bind path, this treats its input as seconds and multiplies it by 1000, so 86400
     * becomes 86,400,000 ms. The output is zero-padded dd-MM-yyyy. Inputs above about 9.2e15
     * overflow the multiplication.
     */
    private String formatDate(long timestamp) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(timestamp * 1000L);
        return DateFormat.format("dd-MM-yyyy", calendar).toString();
    }

    //  CLICK LISTENER
    public interface HistoryClickListener{
        void onHistoryClick(RecentRoute route);
    }

    //  SETTER
    public void setListener(HistoryClickListener listener){
        this.listener = listener;
    }

}

/*
 * Shows a list of station entries as banner cards in a RecyclerView, one card per element of the
 * list passed to the constructor. Each bind sets the station name as the title, paints the card
 * with a colour picked at random from a resource integer array, and picks one of two icons by
 * whether the position is even or odd. Tapping a card shows a message through the hosting
 * activity. If a listener was registered through setItemClickListener, the tap then reports the
 * card's current adapter position to it.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Random;

import my.amts.activity.BaseActivity;

import app.common.AppResources;
import app.transit.StationListResponse;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerHolder> {

    /*  data source */
    private final ArrayList<StationListResponse.StationInfo> items;

    /*  context */
    private final Context context;  //  to get all the resources

    /*
     *  CONSTRUCTOR
     * */
    public BannerAdapter(Context context , ArrayList<StationListResponse.StationInfo> items){
        // The list is kept by reference, so the caller's later edits are what getItemCount and
        // onBindViewHolder see; the caller must call a notify method after changing it.
        this.context = context;
        this.items = items;
    }

    /*
     *  CREATE A LAYOUT FOR EACH ROW
     * */
    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row is created unattached and RecyclerView adds it to
        // the list itself; the root's XML layout parameters are not resolved against a parent
        // here.
        return new BannerHolder(LayoutInflater.from(context).inflate(AppResources.Layout.item_banner,null));
    }

    /*  CONFIGURE EACH ROW */
    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {

        //  retrieve data
        StationListResponse.StationInfo stop = items.get(position);
        //  set content
        holder.getTitleView().setText(stop.getStationName());

        // pick a random color from the palette
        int[] colors = context.getResources().getIntArray(AppResources.ArrayRes.banner_colors);

        // A new Random is made on every bind, so a card can change colour each time it is rebound,
        // for example after scrolling off and back. The bound is colors.length, giving an index
        // from 0 to 4 for a five-colour array; an empty array makes nextInt throw
        // IllegalArgumentException.
        int randomIndex = new Random().nextInt(colors.length);
        int selectedColor = colors[randomIndex];

        // Set it to the view
        holder.getCardView().setBackgroundColor(selectedColor);

        // Position 0 counts as even, so the icons alternate starting with the even icon on the
        // first card: 0 even, 1 odd, 2 even.
        if ((position % 2) == 0) {
            holder.getIconView().setImageResource(AppResources.DrawableRes.banner_icon_even);
        } else {
            holder.getIconView().setImageResource(AppResources.DrawableRes.banner_icon_odd);
        }


        // The listener is replaced on every bind and captures this holder, so a recycled card does
        // not keep the previous row's listener.
        holder.getContainerView().setOnClickListener(
                new View.OnClickListener() {
                    // The cast below needs the adapter's context to be a BaseActivity; any other
                    // context makes the tap throw ClassCastException.
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity) context).showMessage(context.getString(AppResources.StringRes.banner_message));
                        // The position is read at click time rather than captured at bind time, so
                        // it follows moves in the list; it is RecyclerView.NO_POSITION (-1) when
                        // the holder is no longer bound.
                        if (itemListener != null) itemListener.onItemClick(holder.getBindingAdapterPosition());

                    }
                }
        );

    }

    /*
     *  VIEWHOLDER
     * */
    public class BannerHolder extends  RecyclerView.ViewHolder{

        //  VIEW
        private final TextView titleView;
        private final ImageView iconView;
        private final CardView cardView;
        private final LinearLayout containerView;


        /**
         * Each view is looked up once per holder, and the getters hand back these cached
         * references on every bind.
         */
        public BannerHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(AppResources.Id.title_text);
            iconView = itemView.findViewById(AppResources.Id.icon_image);
            cardView = itemView.findViewById(AppResources.Id.card_view);
            containerView = itemView.findViewById(AppResources.Id.container_layout);

        }

        public TextView getTitleView() {
            return titleView;
        }

        public CardView getCardView() {
            return cardView;
        }

        public ImageView getIconView() {
            return iconView;
        }

        public LinearLayout getContainerView(){
            return containerView;
        }
    }

    /*
     * method to retrieve total rows
     * */
    @Override
    public int getItemCount(){
        return items.size();
    }


    /*
     * CLICK LISTENER
     * */

    private BannerClickListener itemListener;

    /**
     * May be called at any time; with no listener set, a tap still shows the message but reports
     * no position.
     */
    public void setItemClickListener(BannerClickListener itemListener){
        this.itemListener = itemListener;
    }

    public  interface BannerClickListener{
        void onItemClick(int position);
    }


}

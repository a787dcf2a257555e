/*
 * Robolectric test of BannerAdapter over three stops inside a set-up HelpActivity. A single holder
 * is rebound to each position. Each bind must set the stop's name as the title, a background
 * colour from banner_colors and the icon for that position. It must also set a click handler that
 * shows the Coming Soon... toast.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;

import app.common.R;
import app.transit.StationListResponse;

import java.util.ArrayList;
import java.util.Arrays;

import my.amts.activity.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BannerAdapterTest {

    @Test
    public void oneCardPerStopWithNameColourIconAndMessage() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ArrayList<StationListResponse.StationInfo> stops = new ArrayList<>();
        for (String name : new String[] {"Paldi", "Kalupur", "Vadaj"}) {
            // StationInfo is an inner class, so each one is created through an enclosing
            // StationListResponse instance.
            stops.add(new StationListResponse().new StationInfo());
            stops.get(stops.size() - 1).stationName = name;
        }
        BannerAdapter adapter = new BannerAdapter(activity, stops);
        assertEquals(3, adapter.getItemCount());

        int[] palette = activity.getResources().getIntArray(R.array.banner_colors);
        int[] icons = {R.drawable.banner_icon_even, R.drawable.banner_icon_odd, R.drawable.banner_icon_even};
        BannerAdapter.BannerHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        // Rebinding the same holder from position 2 down to 0 checks that each bind overwrites
        // everything the previous bind set.
        for (int i = 2; i >= 0; i--) {
            adapter.bindViewHolder(holder, i);
            assertEquals(stops.get(i).stationName, holder.getTitleView().getText().toString());
            int colour = ((ColorDrawable) holder.getCardView().getBackground()).getColor();
            assertTrue(Arrays.stream(palette).anyMatch(c -> c == colour));
            assertEquals(icons[i], shadowOf(holder.getIconView().getDrawable()).getCreatedFromResId());
            // The reset makes the next assert read the toast from this click, not a toast left
            // over from an earlier position.
            ShadowToast.reset();
            holder.getContainerView().performClick();
            assertEquals("Coming Soon...", ShadowToast.getTextOfLatestToast());
        }
    }
}

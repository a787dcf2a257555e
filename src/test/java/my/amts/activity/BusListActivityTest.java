/*
 * Tests the list of buses running between two stations: its header and count line, the row
 * contents and order, the map a row opens, and a count of zero in three cases. Those cases are a
 * route that does not run, a Status_Code 1 answer without a bus list, and a stopped server. open
 * builds the intent with the extras the searches write, then waits for the progress bar to hide
 * before the rows are read.
 */
package my.amts.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.common.R;

import config.Constants;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.LiveServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // room for both rows
public class BusListActivityTest {
    @Rule
    public LiveServer live = new LiveServer();

    /** Opens the list with the extras the two searches write, once its answer has come. */
    static BusListActivity open(String from, String to) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusListActivity.class)
                .putExtra(Constants.ExtraKeys.TITLE, from + " To " + to)
                .putExtra(Constants.ExtraKeys.FROM, from)
                .putExtra(Constants.ExtraKeys.TO, to);
        BusListActivity activity = Robolectric.buildActivity(BusListActivity.class, intent).setup().get();
        // The progress bar hiding marks the answer as handled, whether the call succeeded or
        // failed.
        LiveServer.await(() -> activity.progressBar.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays the rows out
        return activity;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsBusesByDistanceAndOpensTheMap() {
        BusListActivity activity = open("Lal Darwaja", "Kalupur");
        assertEquals("Lal Darwaja To Kalupur", activity.routeNameView.getText().toString());
        assertEquals("2 Bus Available", activity.countView.getText().toString());

        // the server answers 1001 (2 km away) before 1003 (1 km away)
        String[][] rows = {{"112", "4min.", "Lal Darwaja", "4112"}, {"101", "7min.", "Paldi", "4101"}};
        // Rows are ordered by distance, so the nearer bus with route 112 comes first although it
        // arrived second.
        for (int i = 0; i < rows.length; i++) {
            View row = activity.recyclerView.getChildAt(i);
            assertEquals(rows[i][0], text(row, R.id.name_text));
            assertEquals(rows[i][1], text(row, R.id.eta_text));
            assertEquals(rows[i][2], text(row, R.id.status_text));
            assertEquals(rows[i][3], text(row, R.id.plate_text));
        }

        // The first row's action image starts the map for that bus; building that map screen shows
        // that the intent carries route 112 and plate 4112.
        activity.recyclerView.getChildAt(0).findViewById(R.id.action_image).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapsMarkerActivity.class.getName(), map.getComponent().getClassName());
        MapsMarkerActivity mapScreen = Robolectric.buildActivity(MapsMarkerActivity.class, map).setup().get();
        LiveServer.await(() -> mapScreen.busNoView.length() > 0);
        assertEquals("Route No.: 112", mapScreen.routeNoView.getText().toString());
        assertEquals("Bus No.: GJ01TU4112", mapScreen.busNoView.getText().toString());
        assertEquals(mapScreen.latitude, mapScreen.vehicleMarker.getPosition().latitude, 0);
    }

    @Test
    public void noBusesWhenNoneRunTheListIsMissingOrTheCallFails() throws Exception {
        // no route runs from Maninagar to Kalupur: Status_Code 0
        assertEquals("0 Bus Available", open("Maninagar", "Kalupur").countView.getText().toString());

        // With this canned Status_Code 1 answer that has no bus list, the count is still zero.
        live.answer("{\"Status_Code\":1}");
        assertEquals("0 Bus Available", open("Lal Darwaja", "Kalupur").countView.getText().toString());
        // Resets the base URL to the server's own address, so that the failure below comes from
        // stopping the server.
        Constants.baseUrl = live.server.url();

        // Once the server stops, the call fails and the list still reports zero buses instead of
        // crashing.
        live.server.stop();
        assertEquals("0 Bus Available", open("Lal Darwaja", "Kalupur").countView.getText().toString());
    }
}

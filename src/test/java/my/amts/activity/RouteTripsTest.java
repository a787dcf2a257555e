/*
 * Tests the route trips screen reached from the route search, and the trip status screen one of
 * its rows opens. It covers the count line and rows, the refresh every 10 s and its end on
 * destroy, the screens a row opens, and the colour given to each stop. openTrips reuses
 * MainSearchRouteTest's helpers so the trips screen gets exactly the extras a real search writes.
 * awaitRefresh compares list references, relying on each answer installing a new list.
 */
package my.amts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common.R;

import config.Constants;

import data.VehicleTripResponse;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import my.amts.DesActivity.MainSearchRoute;
import my.amts.DesActivity.MainSearchRouteTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.LiveServer;

@RunWith(RobolectricTestRunner.class)
public class RouteTripsTest {

    @Rule
    public LiveServer live = new LiveServer();

    /** The route's live trips as the route search opens them. */
    private static ActivityController<BusRouteListActivity> openTrips(String route) {
        MainSearchRoute search = MainSearchRouteTest.openSearch();
        Intent opened = MainSearchRouteTest.search(search, search.searchInput, search.findViewById(R.id.btn_search), route);
        // The search's started intent, carrying route number, name, id and distance, becomes the
        // trips screen's intent.
        return Robolectric.buildActivity(BusRouteListActivity.class, opened).setup();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Returns the colour the text view currently draws with, to be compared with a resolved colour
     * resource.
     */
    private static int colour(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getCurrentTextColor();
    }

    /** Idles the main looper 10 s ahead and waits for the refresh's answer to replace the list. */
    private static void awaitRefresh(Supplier<List<?>> items) {
        List<?> before = items.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The comparison is by reference, so the wait ends when a new list object is installed
        // even if it holds equal trips.
        LiveServer.await(() -> items.get() != before);
    }

    @Test
    public void routeTripsListCountRowsRefreshAndOpenTheirScreens() {
        ActivityController<BusRouteListActivity> controller = openTrips("101");
        BusRouteListActivity screen = controller.get();
        assertEquals("101", screen.titleView.getText().toString());
        LiveServer.await(() -> screen.busAdapter != null);
        // The adapter's first refresh runs at once; the next comes 10 s later, until destroyed.
        awaitRefresh(() -> screen.busAdapter.items);
        // A second wait proves the refresh repeats and does not just run once.
        awaitRefresh(() -> screen.busAdapter.items);

        List<VehicleTripResponse.VehicleTrip> trips = screen.busAdapter.items;
        assertEquals(2, trips.size());
        // The count line appends the five characters from index 11 of the first trip's
        // last-location time, its hour and minutes, after six spaces and an opening parenthesis.
        String lastTime = trips.get(0).getLastLocationTime();
        assertEquals("Total Available Bus - 2      (" + lastTime.substring(11, 16) + ")", screen.countView.getText().toString());

        MainSearchRouteTest.layOut(screen.recyclerView);
        // Each row shows route "101", its current location and bus number, the 15.2 km distance
        // the search passed along, and the received time cut the same way as the count line.
        String[][] rows = {{"Paldi", "4101"}, {"Maninagar", "4102"}};
        for (int i = 0; i < rows.length; i++) {
            View row = screen.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            assertEquals("101", text(row, R.id.route_name));
            assertEquals(rows[i][0], text(row, R.id.current_location));
            assertEquals(rows[i][1], text(row, R.id.bus_no));
            assertEquals("15.2 km.", text(row, R.id.detail_text));
            assertEquals(trips.get(i).getReceivedDate().substring(11, 16), text(row, R.id.received_time));
        }

        View first = screen.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // The map icon sends vehicle id 1001, and it sends the row's bus number "4101" under the
        // "ROUTE_NO" key.
        first.findViewById(R.id.map_icon).performClick();
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(MapsMarkerActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(1001, map.getIntExtra("VEHICLE_ID", -1));
        assertEquals("4101", map.getStringExtra("ROUTE_NO"));
        // The row body opens the trip status with the route id 11 from the search, the next stop
        // and the trip's last-location time.
        first.findViewById(R.id.route_data_layout).performClick();
        Intent data = shadowOf(screen).getNextStartedActivity();
        assertEquals(RouteDataActivity.class.getName(), data.getComponent().getClassName());
        assertEquals(11, data.getIntExtra("ROUTE_LIST_ID", -1));
        assertEquals("Lal Darwaja", data.getStringExtra("NextLocation"));
        assertEquals(lastTime, data.getStringExtra("LastLocationTime"));

        // Destroying the screen must remove the adapter's refresh runnable from its handler.
        controller.pause().stop().destroy();
        assertFalse(screen.busAdapter.handler.hasCallbacks(screen.busAdapter.refreshRunnable));
    }

    @Test
    public void countLineWithoutTrips() throws Exception {
        // A route without vehicles (status 0) leaves the count line and the list alone.
        BusRouteListActivity empty = openTrips("200").get();
        LiveServer.await(() -> empty.progressBar.getVisibility() == View.GONE);
        // A status-0 answer creates no adapter, and the count line keeps its empty text.
        assertNull(empty.busAdapter);
        assertEquals("", empty.countView.getText().toString());

        // An unsuccessful answer and no answer at all both count the trips held, and a status-1
        // answer without trips counts those: none.
        String[] bases = {live.server.url() + "missing/", "http://127.0.0.1:1/", live.answer("{\"Status_Code\":1,\"RouteData\":[]}")};
        for (String base : bases) {
            // The base URL is global, so each screen built after this assignment calls that base.
            Constants.baseUrl = base;
            BusRouteListActivity failed = Robolectric.buildActivity(BusRouteListActivity.class,
                    new Intent().putExtra("ROUTE_LIST_NO", "101")).setup().get();
            LiveServer.await(() -> failed.progressBar.getVisibility() == View.GONE);
            assertEquals("Total Available Bus - 0", failed.countView.getText().toString());
        }
    }

    @Test
    public void tripStatusShowsHeaderAndColoursStopsRefreshingUntilDestroyed() {
        BusRouteListActivity trips = openTrips("136").get();
        LiveServer.await(() -> trips.busAdapter != null);
        MainSearchRouteTest.layOut(trips.recyclerView);
        // The first trip of route 136 opens its status screen, which gets the trip's times and
        // locations as extras.
        trips.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.route_data_layout).performClick();
        Intent opened = shadowOf(trips).getNextStartedActivity();
        ActivityController<RouteDataActivity> controller = Robolectric.buildActivity(RouteDataActivity.class, opened).setup();
        RouteDataActivity screen = controller.get();

        // The time label shows the received date from index 11 onward.
        String received = opened.getStringExtra("ReceivedDate").substring(11);
        View root = screen.getWindow().getDecorView();
        assertEquals("136", text(root, R.id.title_text));
        assertEquals("136", text(root, R.id.route_no_text));
        assertEquals("Bus No.: 4136", text(root, R.id.bus_no_text));
        assertEquals("Time : " + received, text(root, R.id.time_text));
        assertEquals("Paldi", text(root, R.id.current_location_text));
        assertEquals("Lal Darwaja", text(root, R.id.next_location_text));
        assertEquals("Iskcon", text(root, R.id.last_location_value));

        // The header fills from the extras at once, but the stops come from the server and need
        // this wait.
        LiveServer.await(() -> screen.stationAdapter.getItemCount() > 0);
        MainSearchRouteTest.layOut(screen.recyclerView);
        // Last, current ("next" in the adapter), next ("arrived") and a plain stop.
        Object[][] stops = {
                {"Iskcon", R.color.last_stop, opened.getStringExtra("LastLocationTime")},
                {"Paldi", R.color.next_stop, received},
                {"Lal Darwaja", R.color.arrived_stop, opened.getStringExtra("NextLocationExpTime")},
                {"Maninagar", R.color.default_stop, "-"}};
        // Exactly four stops, each with its own colour resource resolved by ContextCompat; the
        // name and info texts of a row must both use it.
        assertEquals(stops.length, screen.stationAdapter.getItemCount());
        for (int i = 0; i < stops.length; i++) {
            View row = screen.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            int expected = ContextCompat.getColor(screen, (int) stops[i][1]);
            assertEquals(stops[i][0], text(row, R.id.station_name));
            assertEquals(stops[i][2], text(row, R.id.info_text));
            assertEquals(expected, colour(row, R.id.station_name));
            assertEquals(expected, colour(row, R.id.info_text));
        }

        // The stop list also refreshes every 10 s, and its task stays queued until destroying the
        // screen removes it.
        awaitRefresh(() -> screen.stationAdapter.items);
        assertTrue(screen.handler.hasCallbacks(screen.refreshTask));
        controller.pause().stop().destroy();
        assertFalse(screen.handler.hasCallbacks(screen.refreshTask));
    }
}

package my.amts.DesActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.RouteAdapter;

import app.common.R;
import app.transit.RouteListResponse;

import config.Constants;

import fragments.RouteListFragment;

import java.util.concurrent.CountDownLatch;

import my.amts.activity.DashboardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.LiveServer;

@RunWith(RobolectricTestRunner.class)
public class MainRouteFinderTest {

    @Rule
    public LiveServer live = new LiveServer();

    private static MainRouteFinder openFinder() {
        // Going through the home button gives the finder the same intent the app starts it with.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_route_finder).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(MainRouteFinder.class, started).setup().get();
    }

    private static RouteListFragment openDashboardTab() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.search_tab).performClick();
        // Runs pending main-thread work so the tab's fragment is in place before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard.findRouteFragment;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Types each query and checks the route numbers then listed, and the toast of a query that matches nothing. */
    private static void assertFilters(SearchView search, RecyclerView list) {
        // Each case is a query, the route numbers listed after it, and the expected toast: "1"
        // keeps 101, 112 and 136 but drops 200, "13" keeps 136, an empty query brings all four
        // back, and "9" matches none, so all four stay listed and the toast shows.
        String[][] cases = {{"1", "101 112 136", null}, {"13", "136", null}, {"", "101 112 136 200", null},
                {"9", "101 112 136 200", "No Data Found.."}};
        for (String[] c : cases) {
            ShadowToast.reset();
            // false leaves the query unsubmitted, so the list filters as the text changes.
            search.setQuery(c[0], false);
            StringBuilder shown = new StringBuilder();
            for (RouteListResponse.RouteInfo r : ((RouteAdapter) list.getAdapter()).routes) {
                // Joins the route names with single spaces to match the expected strings.
                shown.append(shown.length() == 0 ? "" : " ").append(r.getRouteName());
            }
            // The query is the assertion message, naming the case that failed.
            assertEquals(c[0], c[1], shown.toString());
            assertEquals(c[0], c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void routeFinderListsRoutesAndARowsArrowLoadsItsStops() {
        MainRouteFinder screen = openFinder();
        // A set adapter means the routes have arrived.
        LiveServer.await(() -> screen.adapter != null);
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertEquals(View.GONE, screen.emptyText.getVisibility());

        // The list is laid out so that a holder exists for each position.
        MainSearchRouteTest.layOut(screen.routeList);
        // Each row holds the route text, distance and time that the row shows; the time appears as
        // the server sends it.
        String[][] rows = {{"Paldi To Vastral", "15.2 km.", "1900-01-01T00:51:00"},
                {"Vadaj To Naroda", "14.9 km.", "1900-01-01T00:50:00"},
                {"Iskcon To Maninagar", "13.6 km.", "1900-01-01T00:45:00"},
                {"Maninagar To Naroda", "14.6 km.", "1900-01-01T00:49:00"}};
        assertEquals(rows.length, screen.adapter.getItemCount());
        for (int i = 0; i < rows.length; i++) {
            View row = screen.routeList.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(rows[i][0], text(row, R.id.route_text));
            assertEquals(rows[i][1], text(row, R.id.distance_text));
            assertEquals(rows[i][2], text(row, R.id.time_text));
        }

        // Route 101 (id 11) starts at 06:00; each stop's time is cut after its "T".
        View row = screen.routeList.findViewHolderForAdapterPosition(0).itemView;
        // The arrow opens the details and asks for the route's stops.
        row.findViewById(R.id.arrow_image).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.details_layout).getVisibility());
        RecyclerView stops = row.findViewById(R.id.stops_list);
        LiveServer.await(() -> stops.getAdapter() != null);
        // The end time equals the last stop's time listed below.
        assertEquals("06:51:00", text(row, R.id.end_time_text));
        MainSearchRouteTest.layOut(stops);
        String[][] times = {{"Paldi", "06:00:00"}, {"Lal Darwaja", "06:08:00"}, {"Kalupur", "06:16:00"},
                {"Maninagar", "06:29:00"}, {"Vastral", "06:51:00"}};
        assertEquals(times.length, stops.getAdapter().getItemCount());
        for (int i = 0; i < times.length; i++) {
            View stop = stops.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(times[i][0], text(stop, R.id.info_text));
            assertEquals(times[i][1], text(stop, R.id.detail_text));
        }
    }

    @Test
    public void aRowsStopsAfterAFailureAnEmptyAnswerAndRebinding() throws Exception {
        MainRouteFinder screen = openFinder();
        LiveServer.await(() -> screen.adapter != null);
        MainSearchRouteTest.layOut(screen.routeList);
        // This holder is kept and later reused for a different route.
        RouteAdapter.RouteHolder first = (RouteAdapter.RouteHolder) screen.routeList.findViewHolderForAdapterPosition(0);

        // A failed call hides the progress bar and is tried again only 10 s later.
        live.server.stop();
        // With the server stopped, the stops call fails.
        first.getArrowIcon().performClick();
        View progress = first.itemView.findViewById(R.id.progress_bar);
        LiveServer.await(() -> progress.getVisibility() == View.GONE);

        // A route without stops has no end time.
        live.answer("{\"Status_Code\":0,\"RouteData\":[]}");
        first.getArrowIcon().performClick();
        // An empty list of stops still sets an adapter.
        LiveServer.await(() -> first.getStopsList().getAdapter() != null);
        assertEquals("", first.getEndTimeText().getText().toString());

        // Stops that come after the row has been rebound to another route stay off it.
        live.answer("{\"Status_Code\":1,\"RouteData\":[{\"TotalTime\":\"1900-01-01T06:51:00\"}]}");
        // The gate holds back the next answer until it is released, so the answer arrives only
        // after the row has been rebound.
        live.gate = new CountDownLatch(1);
        first.getArrowIcon().performClick();
        // Filtering to 136 rebinds the first holder to that route once the list is laid out again.
        screen.searchView.setQuery("136", false);
        MainSearchRouteTest.layOut(screen.routeList);
        live.gate.countDown();
        // Waits until the held answer has been handled before checking.
        LiveServer.settle();
        // The end time stays empty even though the answer carried a total time.
        assertEquals("", first.getEndTimeText().getText().toString());
    }

    @Test
    public void routeNumberFilterOnTheFinderAndTheDashboardTab() {
        MainRouteFinder screen = openFinder();
        LiveServer.await(() -> screen.adapter != null);
        // The same cases run on both screens, which must filter alike.
        assertFilters(screen.searchView, screen.routeList);

        RouteListFragment tab = openDashboardTab();
        LiveServer.await(() -> tab.routeAdapter != null);
        assertEquals(View.GONE, tab.progressBar.getVisibility());
        assertEquals(View.GONE, tab.emptyView.getVisibility());
        assertFilters(tab.searchView, tab.recyclerView);
    }

    @Test
    public void unsuccessfulAnswerShowsTheEmptyText() {
        // Points the client at a path under the live server that answers unsuccessfully, so no
        // routes come.
        Constants.baseUrl = live.server.url() + "missing/";
        ShadowToast.reset();
        MainRouteFinder screen = openFinder();
        LiveServer.await(() -> screen.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.emptyText.getVisibility());
        assertEquals("Failed to get routes", ShadowToast.getTextOfLatestToast());
        // No adapter is set when the answer fails.
        assertNull(screen.adapter);

        // Clearing toasts here makes the tab's own toast the one that is checked.
        ShadowToast.reset();
        RouteListFragment tab = openDashboardTab();
        LiveServer.await(() -> tab.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, tab.emptyView.getVisibility());
        assertEquals("Failed to get routes", ShadowToast.getTextOfLatestToast());
        assertNull(tab.routeAdapter);
    }
}

/*
 * Tests the route-number search in two places, the screen the home button opens and the
 * dashboard's route tab, against the LiveServer rule's server. openSearch, search and layOut are
 * public because RouteTripsTest reuses them to reach the trips screens. stored reads the saved
 * history straight from HistoryStorage, so each test checks what was persisted and not only what a
 * screen shows. Both places read and write the same history.
 */
package my.amts.DesActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.R;

import data.HistoryStorage;
import data.RecentRoute;

import fragments.RouteSearchFragment;

import java.util.ArrayList;
import java.util.List;

import my.amts.activity.BusRouteListActivity;
import my.amts.activity.DashboardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.LiveServer;

@RunWith(RobolectricTestRunner.class)
public class MainSearchRouteTest {

    @Rule
    public LiveServer live = new LiveServer();

    /** The route search as the home screen's "search route" button opens it, with its routes loaded. */
    public static MainSearchRoute openSearch() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_search_route).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        MainSearchRoute search = Robolectric.buildActivity(MainSearchRoute.class, started).setup().get();
        LiveServer.await(() -> search.searchInput.getAdapter() != null);
        return search;
    }

    /** Searches a route name and returns the screen it opened, or null. */
    public static Intent search(Activity screen, TextView input, View button, String name) {
        // The screen is passed apart from the input and button because for the dashboard tab the
        // views belong to a fragment, while the started intent is recorded on the hosting
        // activity.
        input.setText(name);
        button.performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Forces one measure and layout pass at a fixed 1080 by 5000 px so the list binds view holders
     * for its first rows; without it findViewHolderForAdapterPosition can return null.
     */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    /**
     * The route's name is sent as both number and name extras, together with its id and distance;
     * absent extras fall back to -1, which never matches, and the delta of 0 demands an exact
     * distance.
     */
    private static void assertOpens(Intent intent, String name, int id, double distance) {
        assertEquals(BusRouteListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(name, intent.getStringExtra("ROUTE_LIST_NO"));
        assertEquals(name, intent.getStringExtra("ROUTE_LIST_NAME"));
        assertEquals(id, intent.getIntExtra("ROUTE_LIST_ID", -1));
        assertEquals(distance, intent.getDoubleExtra("ROUTE_LIST_DISTANCE", -1), 0);
    }

    /**
     * Returns the saved names in stored order, which the history test shows to be newest first.
     */
    private static List<String> stored() {
        List<String> names = new ArrayList<>();
        for (RecentRoute r : HistoryStorage.loadRecentRoutes(RuntimeEnvironment.getApplication())) {
            names.add(r.getName());
        }
        return names;
    }

    @Test
    public void routeSearchSuggestsValidatesAndOpensTheRoute() {
        MainSearchRoute screen = openSearch();
        // The server offers four routes with "101" first, and an empty history shows the empty
        // text.
        assertEquals(4, screen.searchInput.getAdapter().getCount());
        assertEquals("101", screen.searchInput.getAdapter().getItem(0));
        assertEquals(View.VISIBLE, screen.emptyText.getVisibility());

        // The partial "10" is flagged while typing; choosing "101" clears the error, opens route
        // id 11 at 15.2 km and saves it to history.
        screen.searchInput.setText("10");
        assertNotNull(screen.searchInput.getError());
        Intent opened = search(screen, screen.searchInput, screen.findViewById(R.id.btn_search), "101");
        assertNull(screen.searchInput.getError());
        assertOpens(opened, "101", 11, 15.2);
        assertEquals(List.of("101"), stored());
    }

    @Test
    public void emptyOrUnknownNameOpensNothing() {
        MainSearchRoute screen = openSearch();
        // Empty, blank, unknown and partial names each show the same toast, start nothing and save
        // nothing.
        for (String name : new String[] {"", "  ", "999", "10"}) {
            ShadowToast.reset();
            assertNull(search(screen, screen.searchInput, screen.findViewById(R.id.btn_search), name));
            assertEquals("Please select a Route.", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(List.of(), stored());
    }

    @Test
    public void historyIsNewestFirstWithoutRepeatsAndItsRowsOpenTheRoute() {
        MainSearchRoute screen = openSearch();
        View button = screen.findViewById(R.id.btn_search);
        // Searching "112" a second time moves it to the front instead of adding it again, giving
        // 112, 136, 101.
        for (String name : new String[] {"101", "112", "136", "112"}) {
            search(screen, screen.searchInput, button, name);
        }
        assertEquals(List.of("112", "136", "101"), stored());

        // A new screen shows the saved history once its routes have loaded; a row opens its route.
        MainSearchRoute again = openSearch();
        // The empty text hides on a new screen once saved history exists.
        assertEquals(View.GONE, again.emptyText.getVisibility());
        layOut(again.recyclerView);
        // Position 2 holds the oldest entry, "101"; opening it from the row moves it back to the
        // front of the saved history.
        RecyclerView.ViewHolder row = again.recyclerView.findViewHolderForAdapterPosition(2);
        assertEquals("101", ((TextView) row.itemView.findViewById(R.id.route_text)).getText().toString());
        row.itemView.findViewById(R.id.row_layout).performClick();
        assertOpens(shadowOf(again).getNextStartedActivity(), "101", 11, 15.2);
        assertEquals(List.of("101", "112", "136"), stored());
    }

    @Test
    public void dashboardRouteTabSearchesAndSharesTheHistory() {
        MainSearchRoute screen = openSearch();
        search(screen, screen.searchInput, screen.findViewById(R.id.btn_search), "136");

        // The history saved by the standalone screen shows up in the dashboard tab as exactly one
        // row.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RouteSearchFragment tab = (RouteSearchFragment) dashboard.routeFragment;
        LiveServer.await(() -> tab.routeInput.getAdapter() != null);
        assertEquals(View.GONE, tab.emptyView.getVisibility());
        assertEquals(1, tab.routeList.getAdapter().getItemCount());

        // The tab validates while typing and on click just as the standalone screen does.
        tab.routeInput.setText("13");
        assertNotNull(tab.routeInput.getError());
        ShadowToast.reset();
        assertNull(search(dashboard, tab.routeInput, tab.getView().findViewById(R.id.search_btn), "x"));
        assertEquals("Please select a Route.", ShadowToast.getTextOfLatestToast());
        // Opening "112" puts it ahead of "136", so row 1 below is "136"; clicking that row opens
        // it and moves it to the front.
        assertOpens(search(dashboard, tab.routeInput, tab.getView().findViewById(R.id.search_btn), "112"), "112", 12, 14.9);
        assertEquals(List.of("112", "136"), stored());

        layOut(tab.routeList);
        tab.routeList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.row_layout).performClick();
        assertOpens(shadowOf(dashboard).getNextStartedActivity(), "136", 13, 13.6);
        assertEquals(List.of("136", "112"), stored());
    }
}

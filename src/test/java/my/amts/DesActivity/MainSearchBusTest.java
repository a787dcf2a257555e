/*
 * Drives the bus search screen under Robolectric against the server that the LiveServer rule runs.
 * It checks station suggestions, the order in which search validation reports errors, the from/to
 * swap and the recent-search history. The helpers work in sequence: open builds the screen and
 * waits for its station adapter, search fills both fields and clicks, and assertOpensBusList
 * checks the intent that search returns. pairs flattens history entries to "from>to" strings so
 * that whole histories compare as plain lists.
 */
package my.amts.DesActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.common.R;

import config.Constants;

import java.util.ArrayList;
import java.util.List;

import my.amts.activity.BusListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import data.RecentSearch;
import testing.LiveServer;

@RunWith(RobolectricTestRunner.class)
public class MainSearchBusTest {
    @Rule
    public LiveServer live = new LiveServer();

    /**
     * Blocks until the station list has arrived and been set as the suggestion adapter; a search
     * made before then would have no stations to match against.
     */
    static MainSearchBus open() {
        MainSearchBus activity = Robolectric.buildActivity(MainSearchBus.class).setup().get();
        LiveServer.await(() -> activity.fromField.getAdapter() != null);
        return activity;
    }

    /**
     * Returns the next activity the screen started, or null when validation blocked the search,
     * which is how the validation test tells a rejected input from an accepted one.
     */
    static Intent search(MainSearchBus activity, String from, String to) {
        activity.fromField.setText(from);
        activity.toField.setText(to);
        activity.searchButton.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The title extra is the two names joined by " To ", so "Lal Darwaja" and "Kalupur" must give
     * "Lal Darwaja To Kalupur".
     */
    public static void assertOpensBusList(Intent intent, String from, String to) {
        assertEquals(BusListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(from + " To " + to, intent.getStringExtra(Constants.ExtraKeys.TITLE));
        assertEquals(from, intent.getStringExtra(Constants.ExtraKeys.FROM));
        assertEquals(to, intent.getStringExtra(Constants.ExtraKeys.TO));
    }

    /**
     * Keeps the list's order, so a history of one search from Paldi to Vastral becomes
     * ["Paldi>Vastral"] and newest-first ordering can be asserted directly.
     */
    public static List<String> pairs(List<RecentSearch> searches) {
        List<String> list = new ArrayList<>();
        for (RecentSearch r : searches) list.add(r.getFrom() + ">" + r.getTo());
        return list;
    }

    @Test
    public void searchFromHomeOpensBusList() {
        // Entering through the home screen's button checks that the intent it starts is enough to
        // build a working search screen.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_search_bus).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        MainSearchBus activity = Robolectric.buildActivity(MainSearchBus.class, started).setup().get();
        LiveServer.await(() -> activity.fromField.getAdapter() != null);

        // The server offers eight stations with Iskcon first, and both fields must share that one
        // adapter.
        assertEquals(8, activity.fromField.getAdapter().getCount());
        assertEquals("Iskcon", activity.fromField.getAdapter().getItem(0));
        assertEquals(activity.fromField.getAdapter(), activity.toField.getAdapter());

        // With no history yet the empty view shows, and the first accepted search must swap it for
        // the list.
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertOpensBusList(search(activity, "Lal Darwaja", "Kalupur"), "Lal Darwaja", "Kalupur");
        // the first search shows the list that was empty
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        assertEquals(View.VISIBLE, activity.recentList.getVisibility());
    }

    @Test
    public void validationOrderFieldErrorsAndSwap() {
        MainSearchBus activity = open();
        String station = "Please Select A Valid Station.";
        String destination = "Please Select A Valid Destination.";
        // Each case is {from, to, expected toast}. The from field is checked first, so an empty or
        // partial "Lal" fails with the station message even when the destination is valid. The
        // last case shows that the same-station check ignores case and trailing spaces.
        String[][] cases = {
                {"", "", station}, {"Lal", "Kalupur", station}, {"Lal Darwaja", "", destination},
                {"Lal Darwaja", "Kal", destination}, {"Lal Darwaja", "lal darwaja ", "From And To Stations Must Be Different."}};
        for (String[] c : cases) {
            // Resetting per case stops a toast from an earlier case from satisfying this case's
            // assertion.
            ShadowToast.reset();
            assertNull(search(activity, c[0], c[1]));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }

        // Errors are also set while typing: an unknown from name marks the from field, while a
        // valid lower-case "kalupur" leaves the to field clear until it becomes the partial
        // "Kalu".
        activity.fromField.setText("Mani");
        activity.toField.setText("kalupur");
        assertEquals(station, activity.fromField.getError().toString());
        assertNull(activity.toField.getError());
        activity.toField.setText("Kalu");
        assertEquals(destination, activity.toField.getError().toString());

        // Swap exchanges the texts and validates them again, so "Kalu" carries the station error
        // into from while the valid "Maninagar" leaves to without one.
        activity.fromField.setText("Maninagar");
        activity.findViewById(R.id.btn_swap).performClick();
        assertEquals("Kalu", activity.fromField.getText().toString());
        assertEquals("Maninagar", activity.toField.getText().toString());
        assertEquals(station, activity.fromField.getError().toString());
        assertNull(activity.toField.getError());
    }

    @Test
    public void historyNewestFirstWithoutRepeatsAcrossRestarts() {
        MainSearchBus activity = open();
        search(activity, "Lal Darwaja", "Kalupur");
        search(activity, "Paldi", "Vastral");
        // This repeats the first search in different case; it replaces the older entry instead of
        // adding a duplicate, and the kept entry takes the newest spelling.
        search(activity, "lal darwaja", "KALUPUR");
        assertEquals(List.of("lal darwaja>KALUPUR", "Paldi>Vastral"), pairs(activity.recentSearches));

        // A freshly built screen reads the same two entries, so the history outlives the activity
        // that wrote it.
        MainSearchBus again = open();
        assertEquals(List.of("lal darwaja>KALUPUR", "Paldi>Vastral"), pairs(again.recentSearches));
        assertEquals(View.VISIBLE, again.recentList.getVisibility());
        // Idling the main looper lets the list lay out its rows so that getChildAt returns them;
        // row 1 is the older search.
        shadowOf(Looper.getMainLooper()).idle();
        View row = again.recentList.getChildAt(1);
        assertEquals("Paldi To Vastral", ((TextView) row.findViewById(R.id.route_text)).getText().toString());
        // Clicking a history row must start the bus list with the same extras as a typed search.
        row.findViewById(R.id.row_layout).performClick();
        assertOpensBusList(shadowOf(again).getNextStartedActivity(), "Paldi", "Vastral");
    }
}

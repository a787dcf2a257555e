package fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static my.amts.DesActivity.MainSearchBusTest.assertOpensBusList;
import static my.amts.DesActivity.MainSearchBusTest.pairs;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.common.R;

import java.util.List;

import my.amts.DesActivity.MainSearchBus;
import my.amts.activity.DashboardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.LiveServer;

@RunWith(RobolectricTestRunner.class)
public class BusSearchFragmentTest {
    @Rule
    public LiveServer live = new LiveServer();

    DashboardActivity dashboard;

    /** The dashboard's bus tab, once its stations have come. */
    BusSearchFragment busTab() {
        // setup runs the activity through create, start and resume before the tab is clicked.
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.bus_tab).performClick();
        // Runs pending main-thread work so the fragment switch is done before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Search My Bus", dashboard.titleView.getText().toString());
        BusSearchFragment tab = (BusSearchFragment) dashboard.busFragment;
        LiveServer.await(() -> tab.fromInput.getAdapter() != null);
        return tab;
    }

    Intent search(BusSearchFragment tab, String from, String to) {
        tab.fromInput.setText(from);
        tab.toInput.setText(to);
        tab.searchButton.performClick();
        // Returns the intent that the click started, or null when the input checks stopped the
        // search.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    @Test
    public void busTabSearchesAndSharesHistoryWithMainSearchBus() {
        MainSearchBus screen = Robolectric.buildActivity(MainSearchBus.class).setup().get();
        LiveServer.await(() -> screen.fromField.getAdapter() != null);
        screen.fromField.setText("Lal Darwaja");
        screen.toField.setText("Kalupur");
        screen.searchButton.performClick();

        BusSearchFragment tab = busTab();
        // Eight entries in the destination list show that the stations arrived.
        assertEquals(8, tab.toInput.getAdapter().getCount());
        // The search made on MainSearchBus shows up here as one "from>to" pair.
        assertEquals(List.of("Lal Darwaja>Kalupur"), pairs(tab.recentSearches));
        assertEquals(View.VISIBLE, tab.recyclerView.getVisibility());
        // Clicking a history row repeats its search without any typing.
        tab.recyclerView.getChildAt(0).findViewById(R.id.row_layout).performClick();
        assertOpensBusList(shadowOf(dashboard).getNextStartedActivity(), "Lal Darwaja", "Kalupur");

        assertOpensBusList(search(tab, "Paldi", "Vastral"), "Paldi", "Vastral");
        // Searching a stored pair again adds no second entry for it.
        assertOpensBusList(search(tab, "Lal Darwaja", "Kalupur"), "Lal Darwaja", "Kalupur");
        List<String> expected = List.of("Lal Darwaja>Kalupur", "Paldi>Vastral");
        assertEquals(expected, pairs(tab.recentSearches));
        // A newly built MainSearchBus reads the same two pairs, so both screens keep one history.
        assertEquals(expected, pairs(Robolectric.buildActivity(MainSearchBus.class).setup().get().recentSearches));
    }

    @Test
    public void busTabValidatesSwapsAndFillsSpeech() {
        BusSearchFragment tab = busTab();
        // Each case holds the two inputs and the expected toast: both inputs empty, an unknown
        // destination, and the same station in another letter case, so the comparison ignores
        // case.
        String[][] cases = {{"", "", "Please Select A Valid Station."},
                {"Paldi", "Pal", "Please Select A Valid Destination."},
                {"Paldi", "PALDI", "From And To Stations Must Be Different."}};
        for (String[] c : cases) {
            ShadowToast.reset();
            // Null means no bus list was opened.
            assertNull(search(tab, c[0], c[1]));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Typing alone marks only the field that holds an invalid name.
        tab.toInput.setText("Pal");
        assertNull(tab.fromInput.getError());
        assertEquals("Please Select A Valid Destination.", tab.toInput.getError().toString());

        // Swapping moves the texts, and the error moves with the invalid text.
        tab.swapButton.performClick();
        assertEquals("Pal", tab.fromInput.getText().toString());
        assertEquals("Paldi", tab.toInput.getText().toString());
        assertEquals("Please Select A Valid Station.", tab.fromInput.getError().toString());
        assertNull(tab.toInput.getError());

        // the first search shows the list that was empty
        assertEquals(View.VISIBLE, tab.emptyView.getVisibility());
        assertOpensBusList(search(tab, "Paldi", "Vastral"), "Paldi", "Vastral");
        assertEquals(View.GONE, tab.emptyView.getVisibility());
        assertEquals(View.VISIBLE, tab.recyclerView.getVisibility());

        tab.fromInput.setText("");
        // With the origin empty, the spoken name fills it.
        tab.fillEmptyField("Naroda");
        assertEquals("Naroda", tab.fromInput.getText().toString());
        // Once the origin has text, the next name goes to the destination.
        tab.fillEmptyField("Vadaj");
        assertEquals("Naroda", tab.fromInput.getText().toString());
        assertEquals("Vadaj", tab.toInput.getText().toString());
    }
}

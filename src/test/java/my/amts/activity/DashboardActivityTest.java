/*
 * Tests the dashboard. Its four tabs each swap a fragment into one container and restyle the title
 * and tab icons; back from some tabs returns to the route tab; late answers are dropped; speech
 * results go to the voice search; and the More tab's cards open their screens. A fresh activity is
 * built before each test. show idles the main looper after a click so that the fragment
 * transaction has run before the container is queried.
 */
package my.amts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.common.R;

import fragments.BusSearchFragment;
import fragments.MoreFragment;
import fragments.RouteListFragment;
import fragments.RouteSearchFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.LiveServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    @Rule
    public LiveServer server = new LiveServer();
    private DashboardActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /** Clicks a tab (none for 0) and gives the fragment shown then. */
    private Fragment show(int tab) {
        if (tab != 0) {
            activity.findViewById(tab).performClick();
        }
        // Fragment transactions run later on the main looper; without idling, findFragmentById
        // would still return the previous fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Reads the resource id the icon's drawable was created from, so selection is checked by
     * resource and not by pixels.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensOnTheRouteTabAndEachTabShowsItsFragment() {
        assertEquals(RouteSearchFragment.class, show(0).getClass());
        assertEquals("Search My Route", activity.titleView.getText().toString());

        // Parallel arrays indexed by tab: after clicking tab i, only icon i shows its selected
        // drawable and has a background, and every other icon shows its plain drawable with no
        // background.
        int[] tabs = {R.id.bus_tab, R.id.search_tab, R.id.help_tab, R.id.route_tab};
        Class<?>[] fragments = {BusSearchFragment.class, RouteListFragment.class, MoreFragment.class, RouteSearchFragment.class};
        String[] titles = {"Search My Bus", "Find My Route No.", "Help & Supports", "Search My Route"};
        ImageView[] icons = {activity.busTabIcon, activity.searchTabIcon, activity.helpTabIcon, activity.routeTabIcon};
        int[] on = {R.drawable.ic_bus_tab_selected, R.drawable.ic_search_tab_selected,
                R.drawable.ic_help_tab_selected, R.drawable.ic_route_tab_selected};
        int[] off = {R.drawable.ic_bus_tab, R.drawable.ic_search_tab, R.drawable.ic_help_tab, R.drawable.ic_route_tab};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(fragments[i], show(tabs[i]).getClass());
            assertEquals(titles[i], activity.titleView.getText().toString());
            for (int j = 0; j < icons.length; j++) {
                assertEquals(i == j ? on[j] : off[j], icon(icons[j]));
                assertEquals(i == j, icons[j].getBackground() != null);
            }
        }
    }

    @Test
    public void backFromSearchOrHelpReturnsToTheRouteTabAndElsewhereCloses() {
        // From the search or help tab, back returns to the same route fragment instance, restores
        // its title and icons, and leaves the activity open.
        for (int tab : new int[] {R.id.search_tab, R.id.help_tab}) {
            show(tab);
            activity.onBackPressed();
            assertSame(activity.routeFragment, show(0));
            assertEquals("Search My Route", activity.titleView.getText().toString());
            assertEquals(R.drawable.ic_route_tab_selected, icon(activity.routeTabIcon));
            assertEquals(R.drawable.ic_search_tab, icon(activity.searchTabIcon));
            assertEquals(R.drawable.ic_help_tab, icon(activity.helpTabIcon));
            assertFalse(activity.isFinishing());
        }
        // Only search and help fall back to the route tab; back from the bus tab, even when
        // reached through help, finishes the activity.
        show(R.id.help_tab);
        show(R.id.bus_tab);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void answersThatComeAfterTheirTabWasLeftAreDropped() throws Exception {
        // "null" is an answer without a body, the empty list a successful one.
        for (String body : new String[] {"null", "{\"Status_Code\":1,\"RouteData\":[]}"}) {
            // A new one-count latch per body; counting it down only after all three tabs have been
            // switched through lets each answer arrive after its tab was left.
            server.gate = new CountDownLatch(1);
            server.answer(body);
            activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            for (int tab : new int[] {R.id.search_tab, R.id.bus_tab, R.id.help_tab}) {
                show(tab);
            }
            ShadowToast.reset();
            server.gate.countDown();
            // Waits for the released answers to be handled; neither the bodiless answer nor the
            // empty successful one may raise a toast.
            LiveServer.settle();
            assertNull(ShadowToast.getLatestToast());
        }
    }

    /**
     * Feeds a recogniser result straight into onActivityResult with the given request and result
     * codes.
     */
    private void speech(int request, int result, String... words) {
        activity.onActivityResult(request, result,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(words))));
    }

    @Test
    public void speechResultShowsTheVoiceSearchThenFillsItsEmptyField() {
        BusSearchFragment voice = activity.voiceFragment;
        // Request code 102 and a cancelled 101 are both ignored, so the route fragment stays
        // shown.
        speech(102, Activity.RESULT_OK, "Kalupur");
        speech(101, Activity.RESULT_CANCELED, "Kalupur");
        assertSame(activity.routeFragment, show(0));

        // The first accepted result only switches to the voice fragment and leaves its fields
        // empty.
        speech(101, Activity.RESULT_OK, "Kalupur");
        assertSame(voice, show(0));
        assertEquals("", voice.fromInput.getText().toString());
        // Later results fill the first empty field with the first word of the list: "Kalupur" (not
        // "Kalupura") goes to from, then "Paldi" to to.
        speech(101, Activity.RESULT_OK, "Kalupur", "Kalupura");
        speech(101, Activity.RESULT_OK, "Paldi");
        assertEquals("Kalupur", voice.fromInput.getText().toString());
        assertEquals("Paldi", voice.toInput.getText().toString());
    }

    @Test
    public void moreCardsOpenAboutHelpContactAndTheWebPage() {
        MoreFragment more = (MoreFragment) show(R.id.help_tab);
        View[] cards = {more.aboutCard, more.helpCard, more.contactCard};
        Class<?>[] screens = {AboutUsActivity.class, HelpActivity.class, ContactUsActivity.class};
        for (int i = 0; i < cards.length; i++) {
            cards[i].performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // The website card starts a view intent for the privacy-policy page instead of an activity
        // of the app.
        more.websiteCard.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://www.app-vendor.example/privacy-policy.html",
                page.getAction() + " " + page.getDataString());
    }
}

/*
 * Builds the home screen, checks its version text and clicks each button: four must start their
 * screens, and two only show a "Coming Soon..." toast.
 */
package my.amts.DesActivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import app.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeShowsVersionAndOpensEachScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Version : 1.5", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());

        // The two arrays run in parallel: button i must open screen i.
        int[] buttons = {R.id.btn_search_bus, R.id.btn_search_route, R.id.btn_route_finder, R.id.btn_help_support};
        Class<?>[] screens = {MainSearchBus.class, MainSearchRoute.class, MainRouteFinder.class, MainHelpSupport.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Taking the next started intent also removes it, so each pass sees only its own
            // click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }

        for (int button : new int[] {R.id.btn_coming_soon_one, R.id.btn_coming_soon_two}) {
            // Clearing toasts first keeps the previous button's toast from passing the check.
            ShadowToast.reset();
            activity.findViewById(button).performClick();
            assertEquals("Coming Soon...", ShadowToast.getTextOfLatestToast());
        }
    }
}

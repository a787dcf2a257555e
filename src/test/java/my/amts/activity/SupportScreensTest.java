/*
 * Each test builds and sets up its own activity, clicks its views and reads the outcome from
 * Robolectric. It checks the next started intent from the activity's shadow, the latest toast from
 * ShadowToast, isFinishing after a back button, and a view's padding after insets are dispatched
 * to it. The help screen is covered on the mail path and on both of its toast paths.
 */
package my.amts.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.common.R;

import java.util.Arrays;

import my.amts.DesActivity.MainHelpSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Help and support, feedback mail, about and contact, settings and offers. */
@RunWith(RobolectricTestRunner.class)
public class SupportScreensTest {

    @Test
    public void helpSupportOpensEachScreenAndThePrivacyPageAndClosesOnBack() {
        MainHelpSupport activity = Robolectric.buildActivity(MainHelpSupport.class).setup().get();
        assertEquals("Version : 1.5", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        int[] buttons = {R.id.btn_help, R.id.btn_contact_us, R.id.btn_about_us};
        Class<?>[] screens = {HelpActivity.class, ContactUsActivity.class, AboutUsActivity.class};
        // buttons and screens are parallel arrays, so each click must start the class at the same
        // index. getNextStartedActivity removes the intent it returns, so each assertion sees only
        // the intent from its own click.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.btn_privacy_policy).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        // Joining action and data checks both in one assertion. The privacy page opens as an
        // ACTION_VIEW intent on that web address rather than as a screen of the app.
        assertEquals(Intent.ACTION_VIEW + " http://www.appmaker.example/PP-AMTS.html", page.getAction() + " " + page.getDataString());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpSendsTheComplaintMailThroughAChooserAndClosesOnBack() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // The padded name and description show that the activity trims both: the subject becomes
        // "Complaint from Asha" and the body loses its outer spaces.
        activity.nameEdit.setText(" Asha ");
        activity.descriptionEdit.setText("  Bus 101 was late.  ");
        activity.sendButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The mail intent travels inside the chooser as its EXTRA_INTENT, with the chooser's title
        // in EXTRA_TITLE.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER + " Send mail...", chooser.getAction() + " " + chooser.getStringExtra(Intent.EXTRA_TITLE));
        // ACTION_SENDTO with bare mailto: data is offered only to mail apps, and the recipient
        // goes in EXTRA_EMAIL rather than in the URI.
        assertEquals(Intent.ACTION_SENDTO + " mailto:", mail.getAction() + " " + mail.getDataString());
        assertArrayEquals(new String[] {"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Complaint from Asha", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Bus 101 was late.", mail.getStringExtra(Intent.EXTRA_TEXT));
        // A successful send shows no toast.
        assertNull(ShadowToast.getLatestToast());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpWithoutDescriptionOrMailAppOnlyShowsAToast() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Both the empty and the blank description are refused with the same toast and no started
        // intent, so the check treats whitespace as empty.
        for (String description : new String[] {"", "   "}) {
            activity.descriptionEdit.setText(description);
            activity.sendButton.performClick();
            assertEquals("There is no description to send...", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // With checkActivities(true), startActivity throws when nothing resolves the intent, as on
        // a device with no mail app. The activity answers with a toast instead of failing.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.descriptionEdit.setText("Bus 101 was late.");
        activity.sendButton.performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutAndContactShowTheirPageAndCloseOnBack() {
        for (Class<? extends Activity> page : Arrays.asList(AboutUsActivity.class, ContactUsActivity.class)) {
            Activity activity = Robolectric.buildActivity(page).setup().get();
            View back = activity.findViewById(R.id.back_button);
            // The title is read as the child at index 1 of the back button's parent, so this
            // depends on that layout order in both pages.
            TextView title = (TextView) ((ViewGroup) back.getParent()).getChildAt(1);
            assertEquals(page == AboutUsActivity.class ? "About Us" : "Contact Us", title.getText().toString());
            back.performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void settingClosesOnBackAndOffersIsPaddedByTheSystemBars() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings button leaves the screen open; only back finishes it.
        setting.settingButton.performClick();
        assertFalse(setting.isFinishing());
        setting.backButton.performClick();
        assertTrue(setting.isFinishing());

        View root = Robolectric.buildActivity(OffersActivity.class).setup().get().findViewById(R.id.offers_root);
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(5, 0, 7, 48)).build();
        // The offers root leaves the insets unconsumed and pads itself by the system bars: left 5,
        // right 7 and bottom 48 from the navigation bar, top 24 from the status bar.
        assertFalse(ViewCompat.dispatchApplyWindowInsets(root, insets).isConsumed());
        assertEquals("5 24 7 48", root.getPaddingLeft() + " " + root.getPaddingTop() + " "
                + root.getPaddingRight() + " " + root.getPaddingBottom());
    }
}

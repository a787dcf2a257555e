/*
 * Robolectric tests of UiMessages on a set-up SettingActivity. Each snackbar is checked for its
 * text, its styling and how long it stays, with the main looper used to move time forward. Toasts
 * are checked for their text and duration. Each snackbar is waited out until it has gone before
 * the next one is shown, so findViewById only ever finds the current one.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;

import my.amts.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UiMessagesTest {
    private final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

    /** The snackbar's text after the given time, or null once it has gone. */
    private TextView snackbarAfter(long millis) {
        // idle runs queued work such as showing the snackbar; idleFor then moves the clock forward
        // by the given time.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return activity.findViewById(com.google.android.material.R.id.snackbar_text);
    }

    private static void assertWhiteOnBlack(TextView text) {
        assertEquals(0xFFFFFFFF, text.getCurrentTextColor());
        // The text's parent's parent is the snackbar's outer layout, whose background colour is
        // the one checked.
        assertEquals(0xFF000000, ((ColorDrawable) ((View) text.getParent().getParent()).getBackground()).getColor());
    }

    @Test
    public void snackbarsShowTheirTextForTheirTimeAndTheAction() {
        UiMessages.showSnackbar(activity.backButton, "Bus 101 is late");
        // The short snackbar is still shown at 2950 ms and gone 100 ms later, so it lasts about
        // 3000 ms.
        TextView text = snackbarAfter(2950);
        assertEquals("Bus 101 is late", text.getText().toString());
        // getTextSize returns pixels, so the value 17 holds at the density the test runs with.
        assertEquals(17f, text.getTextSize(), 0.01f);
        assertWhiteOnBlack(text);
        assertNull(snackbarAfter(100));

        UiMessages.showSnackbarResource(activity.backButton, R.string.banner_message);
        text = snackbarAfter(2950);
        assertEquals("Coming Soon...", text.getText().toString());
        assertWhiteOnBlack(text);
        assertNull(snackbarAfter(100));

        UiMessages.showLongSnackbar(activity.backButton, "Refreshing", "Retry");
        // The long variants stay about 30 seconds: still present at 29950 ms and gone by 30050 ms.
        assertEquals("Refreshing", snackbarAfter(29_950).getText().toString());
        assertNull(snackbarAfter(100));

        boolean[] clicked = {false};
        UiMessages.showSnackbarAction(activity.backButton, "No buses", "Retry", v -> clicked[0] = true);
        assertEquals("No buses", snackbarAfter(29_950).getText().toString());
        TextView action = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Retry", action.getText().toString());
        action.performClick();
        assertTrue(clicked[0]);
        assertNull(snackbarAfter(100));
    }

    @Test
    public void plainToastsShowTheirText() {
        UiMessages.showShortToast(activity, "Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        UiMessages.showToastResource(activity, R.string.banner_message);
        assertEquals("Coming Soon...", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}

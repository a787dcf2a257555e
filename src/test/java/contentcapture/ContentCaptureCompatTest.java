/*
 * Drives ContentCaptureCompat against a RecordingSession that logs each call, checking that ids
 * and structures hang off the host view's autofill id and that the notices reach the session in
 * order.
 */
package contentcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.RecordingSession;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SDK 35 takes the API 34 paths: the list and the ids each go to the session in one call. */
@RunWith(RobolectricTestRunner.class)
public class ContentCaptureCompatTest {

    @Test
    public void passesIdsStructuresAndNoticesToTheSessionForTheHostView() {
        View view = new View(RuntimeEnvironment.getApplication());
        RecordingSession session = new RecordingSession();
        ContentCaptureCompat compat = ContentCaptureCompat.create(session, view);
        assertSame(session, compat.getContentCaptureSession());

        // Child 5 must get the id that the session itself derives from the host's id and 5.
        AutofillId five = compat.createAutofillId(5);
        AutofillId seven = session.newAutofillId(view.getAutofillId(), 7);
        assertEquals(session.newAutofillId(view.getAutofillId(), 5), five);
        ViewStructure first = compat.createVirtualStructure(view.getAutofillId(), 5).toViewStructure();
        ViewStructure second = compat.createVirtualStructure(view.getAutofillId(), 7).toViewStructure();
        assertEquals(Arrays.asList(five, seven), Arrays.asList(first.getAutofillId(), second.getAutofillId()));

        compat.notifyTextChanged(five, "Paldi");
        compat.notifyViewsAppeared(Arrays.asList(first, second));
        // The plain numbers 5 and 7 become the children's ids under the host, so they log as five
        // and seven.
        compat.notifyViewsDisappeared(new long[] {5, 7});
        // Entries up to index 5 stay whole; after that, any entry starting with "tree" is dropped,
        // leaving only the two "gone" entries of the disappear call.
        session.events.subList(5, session.events.size()).removeIf(event -> event.toString().startsWith("tree"));
        assertEquals(Arrays.asList(five + " Paldi", "tree true", first, second, "tree false", "gone " + five, "gone " + seven),
                session.events);
    }
}

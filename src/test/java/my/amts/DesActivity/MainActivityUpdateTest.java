/*
 * Swaps Play's FakeAppUpdateManager into MainActivity and checks how the activity reacts to update
 * info. It covers which flow starts, what shows when a flexible download completes, what resume
 * relaunches, that destroy removes the install listener, and which results show failure. Started
 * flows go into a shared list that fakeIn clears, so each check sees only the flows started since
 * the last swap.
 */
package my.amts.DesActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityUpdateTest {

    /**
     * These are the expected entries of flows, built the same way the override below records them.
     */
    private static final String IMMEDIATE = AppUpdateType.IMMEDIATE + "/" + MainActivity.REQUEST_CODE_UPDATE;
    private static final String FLEXIBLE = AppUpdateType.FLEXIBLE + "/" + MainActivity.REQUEST_CODE_UPDATE;

    private final List<String> flows = new ArrayList<>();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Play's fake manager in place of the real one, noting each flow started as "type/request". */
    private FakeAppUpdateManager fakeIn(MainActivity activity) {
        flows.clear();
        // The override records the call and then defers to the fake, so the fake's state still
        // moves on as it would after a real start.
        FakeAppUpdateManager fake = new FakeAppUpdateManager(activity) {
            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
                flows.add(type + "/" + requestCode);
                return super.startUpdateFlowForResult(info, type, activity, requestCode);
            }
        };
        // The manager field must be replaced before requestUpdateInfo, which asks whichever
        // manager the field holds.
        activity.appUpdateManager = fake;
        return fake;
    }

    @Test
    public void availableUpdateStartsImmediateBeforeFlexibleOrNone() {
        // The activity is only created, so nothing but the explicit requestUpdateInfo calls asks
        // for update info.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();

        // With no type given, the fake's update allows the immediate flow, and the activity starts
        // that one.
        fakeIn(activity).setUpdateAvailable(2);
        activity.requestUpdateInfo();
        idle();
        assertEquals(List.of(IMMEDIATE), flows);

        // With only the flexible type allowed, the activity falls back to the flexible flow.
        fakeIn(activity).setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        activity.requestUpdateInfo();
        idle();
        assertEquals(List.of(FLEXIBLE), flows);

        fakeIn(activity).setUpdateAvailable(2, -1); // an update that allows neither type
        activity.requestUpdateInfo();
        idle();
        assertEquals(List.of(), flows);
    }

    @Test
    public void downloadedUpdateAsksToRestartAndResumeRelaunchesUpdateInProgress() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        FakeAppUpdateManager fake = fakeIn(activity);
        // The activity's state handler is registered on the fake directly, so the fake's download
        // events reach it.
        fake.registerListener(activity::onFlexibleUpdateState);
        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        activity.requestUpdateInfo();
        idle();
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        idle();
        // A download still in progress shows no dialog yet.
        assertNull(ShadowDialog.getLatestDialog());
        fake.downloadCompletes();
        idle();
        assertEquals("Update downloaded. Please restart the app to apply the update.", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The install screen appears only after Restart is pressed.
        assertFalse(fake.isInstallSplashScreenVisible());
        Button restart = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Restart", restart.getText().toString());
        restart.performClick();
        idle();
        assertTrue(fake.isInstallSplashScreenVisible());

        // Resuming relaunches only an immediate update that was accepted and left unfinished.
        fake = fakeIn(activity);
        fake.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        // An immediate update that has not been accepted starts nothing on resume.
        controller.start().resume();
        idle();
        assertEquals(List.of(), flows);
        activity.requestUpdateInfo();
        idle();
        // Accepting the update leaves it in progress, and the next resume relaunches it as a
        // second immediate flow.
        fake.userAcceptsUpdate();
        controller.pause().resume();
        idle();
        assertEquals(List.of(IMMEDIATE, IMMEDIATE), flows);
    }

    /**
     * Play's update manager listens for install states through one receiver while a listener is
     * registered. It is made once a process, so the test clears it to get one on its application.
     */
    private static long installStateReceivers() {
        // Counts the receivers on the application whose filter has the install-status action.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction("com.google.android.play.core.install.ACTION_INSTALL_STATUS")).count();
    }

    @Test
    public void destroyUnregistersTheInstallStateListenerOfCreate() throws Exception {
        Field manager = Class.forName("com.google.android.play.core.appupdate.zzb").getDeclaredField("zza");
        manager.setAccessible(true);
        // The static field is nulled before the activity is built, so the registration made in
        // create adds a receiver on this application and the count starts at 1.
        manager.set(null, null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, installStateReceivers());
        // Taking the activity down through pause and stop to destroy must leave no such receiver.
        controller.pause().stop().destroy();
        assertEquals(0, installStateReceivers());
    }

    @Test
    public void onlyANotOkResultOfTheUpdateRequestShowsFailure() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A success result for the update request and any result for another request code both
        // show nothing.
        activity.onActivityResult(MainActivity.REQUEST_CODE_UPDATE, Activity.RESULT_OK, null);
        activity.onActivityResult(7, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Only the update request code with a result other than OK shows the failure toast.
        activity.onActivityResult(MainActivity.REQUEST_CODE_UPDATE, Activity.RESULT_CANCELED, null);
        assertEquals("Update failed!", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Robolectric tests of PermissionUtils against a set-up SettingActivity. The first test grants the
 * location permissions one at a time. Each check must request, with code 2, only the permissions
 * still missing. Once all are granted, the check must return true and make no new request. The
 * second test checks that the loading dialog is indeterminate and stays shown after the back key.
 */
package app.common;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;

import my.amts.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {
    private final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

    @Test
    public void asksWithCode2ForOnlyTheMissingLocationPermissions() {
        // The first round lacks both permissions; granting fine location leaves only coarse
        // location for the second round.
        String[][] missing = {{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, {ACCESS_COARSE_LOCATION}};
        for (String[] permissions : missing) {
            assertFalse(PermissionUtils.hasLocationPermission(activity, activity));
            PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(2, request.requestCode);
            assertArrayEquals(permissions, request.requestedPermissions);
            shadowOf(activity.getApplication()).grantPermissions(permissions[0]);
        }
        PermissionsRequest last = shadowOf(activity).getLastRequestedPermission();
        assertTrue(PermissionUtils.hasLocationPermission(activity, activity));
        // The same object as before the final check, which shows that no new request was made.
        assertSame(last, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void loadingDialogIsIndeterminateAndCannotBeCancelled() {
        ProgressDialog dialog = PermissionUtils.createLoadingDialog(activity);
        assertTrue(dialog.isIndeterminate());
        dialog.show();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}

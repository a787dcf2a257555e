/*
 * Checks the fine and coarse location permissions and builds a blocking progress dialog for
 * callers. hasLocationPermission reads both grants through the given context and collects only the
 * ones not yet granted. It asks the given activity for those, so a caller that gets false must
 * wait for the activity's permission result callback with request code 2 before trying again.
 */
package app.common;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public static boolean hasLocationPermission(Context context, AppCompatActivity activity) {
        int accessFinePermissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int accessCoarsePermissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (accessFinePermissionCheck != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (accessCoarsePermissionCheck != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        // Only the missing permissions are passed to ActivityCompat.requestPermissions with code 2, and the result is false
        // even if they are granted later.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 2);
            return false;
        }
        return true;
    }

    /**
     * The dialog is returned unshown. Because setCancelable(false) stops back presses and outside
     * taps from dismissing it, the caller must call dismiss itself.
     */
    public static ProgressDialog createLoadingDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please Wait...");
        dialog.setCancelable(false);
        dialog.setIndeterminate(true);
        return dialog;
    }

}

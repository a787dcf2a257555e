/*
 * Home screen whose buttons each open another screen or show a toast, and which runs the in-app
 * update flow of the Play Core library. onCreate wires the buttons, asks for update info and
 * registers the install-state listener. When the info arrives, an immediate update starts if that
 * type is allowed, otherwise a flexible one. A finished flexible download reaches
 * onFlexibleUpdateState, which offers a restart that calls completeUpdate. onResume brings back an
 * immediate update already in progress, onActivityResult reports any flow not ending in RESULT_OK,
 * and onDestroy unregisters the listener.
 */
package my.amts.DesActivity;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import androidx.annotation.Nullable;

import androidx.appcompat.app.AppCompatActivity;

import app.common.R;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public class MainActivity extends AppCompatActivity {

    /**
     * Request code passed to every startUpdateFlowForResult call here and matched in
     * onActivityResult; changing it in only one place would make the result check miss the update
     * flows.
     */
    public static final int REQUEST_CODE_UPDATE = 100;
    /**
     * Created in onCreate, and every update method below uses it, so none of them may run before
     * onCreate.
     */
    public AppUpdateManager appUpdateManager;

    /** Registered in onCreate and unregistered in onDestroy, so both take this one instance. */
    private final InstallStateUpdatedListener installStateListener = this::onFlexibleUpdateState;

    public TextView tvVersion;

    private void openBusSearch(View view) {
        startActivity(new Intent(MainActivity.this, MainSearchBus.class));
    }

    private void openRouteSearch(View view) {
        startActivity(new Intent(MainActivity.this, MainSearchRoute.class));
    }

    public final void openRouteFinder(View view) {
        startActivity(new Intent(MainActivity.this, MainRouteFinder.class));
    }

    public final void openHelpSupport(View view) {
        startActivity(new Intent(MainActivity.this, MainHelpSupport.class));
    }

    public final void showComingSoonOne(View view) {
        Toast.makeText(this, "Coming Soon...", Toast.LENGTH_SHORT).show();
    }

    public final void showComingSoonTwo(View view) {
        Toast.makeText(this, "Coming Soon...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Version
        tvVersion = findViewById(R.id.tv_version);
        tvVersion.setText("Version : 1.5");

        // Click Listeners
        findViewById(R.id.btn_search_bus).setOnClickListener(this::openBusSearch);
        findViewById(R.id.btn_search_route).setOnClickListener(this::openRouteSearch);
        findViewById(R.id.btn_route_finder).setOnClickListener(this::openRouteFinder);
        findViewById(R.id.btn_help_support).setOnClickListener(this::openHelpSupport);
        findViewById(R.id.btn_coming_soon_one).setOnClickListener(this::showComingSoonOne);
        findViewById(R.id.btn_coming_soon_two).setOnClickListener(this::showComingSoonTwo);

        // Init App Update Manager
        appUpdateManager = AppUpdateManagerFactory.create(this);

        // Check update on startup
        requestUpdateInfo();

        // Register for install state updates
        appUpdateManager.registerListener(installStateListener);
    }

    /**
     * Step 1: Request update info
     */
    public final void requestUpdateInfo() {
        // The query runs asynchronously and only success is handled, so a failed check leaves the
        // screen unchanged with no message.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            startUpdateIfAvailable(appUpdateInfo);
        });
    }

    /**
     * Step 2: Start update (Immediate first, fallback to Flexible)
     */
    public final void startUpdateIfAvailable(AppUpdateInfo appUpdateInfo) {
        // Any other availability, such as no update or one already in progress, does nothing here;
        // the in-progress case is picked up in onResume.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {

            // Immediate is tried first, and flexible is used only when immediate is not allowed
            // for this update; if neither is allowed, nothing starts.
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // Force update
                try {
                    // Opens the full-screen update flow; its outcome comes back to
                    // onActivityResult under REQUEST_CODE_UPDATE.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, REQUEST_CODE_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                // Optional update
                try {
                    // A flexible update downloads in the background, and its progress arrives
                    // through installStateListener rather than through this call.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, MainActivity.this, REQUEST_CODE_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Step 3: Handle Flexible update download progress
     */
    public final void onFlexibleUpdateState(InstallState state) {
        // Every other status, including downloading and failed, is ignored, so the user hears
        // about a flexible update only once it is fully downloaded.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            Toast.makeText(this, "Update downloaded. Please restart the app to apply the update.", Toast.LENGTH_LONG).show();
            showRestartDialog();
        }
    }

    /**
     * Show restart dialog when update is ready
     */
    public final void showRestartDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Update Ready")
                .setMessage("An update has been downloaded. Restart the app to apply the update.")
                .setPositiveButton("Restart", (dialog, which) -> {
                    // completeUpdate installs the downloaded update and restarts the app. Choosing
                    // Later leaves it downloaded, and the dialog is shown again only on a new
                    // DOWNLOADED event.
                    appUpdateManager.completeUpdate();
                })
                .setNegativeButton("Later", null)
                .show();
    }

    /**
     * Resume immediate update if user returns to app
     */
    @Override
    public void onResume() {
        super.onResume();
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // An immediate update that was started earlier and then left is brought back every
            // time this screen resumes.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            MainActivity.this,
                            REQUEST_CODE_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unregister listener
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must pair with the registration in onCreate and use the same listener instance, or the
        // listener stays registered after the activity is gone.
        appUpdateManager.unregisterListener(installStateListener);
    }

    public static void onUpdateState(InstallState state) {
        // Nothing to handle here
    }

    /**
     * Handle the result of the update flow
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UPDATE) {
            // Any result other than RESULT_OK counts as a failure, so a user who cancels the
            // update flow also sees this toast.
            if (resultCode != RESULT_OK) {
                Toast.makeText(this, "Update failed!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

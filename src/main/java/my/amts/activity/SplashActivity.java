/*
 * Shows the splash layout, fetches a remote configuration through configListener, then opens
 * MainActivity after a fixed delay. When c() is true on the snapshot, BASE_URL is written to
 * Constants.baseUrl and saved in Preferences. Any other outcome reloads the saved BASE_URL into
 * Constants.baseUrl. Both paths end in openMainAfterDelay, so the main screen opens whether or not
 * the fetch succeeds.
 */
package my.amts.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.common.AppResources;

import config.Constants;
import config.Preferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import j8.d0_2;
import j8.m_2;
import j8.p_2;

import my.amts.DesActivity.MainActivity;

public class SplashActivity extends BaseActivity {
    /**
     * Callback a, and b with no value, lead to the stored-value path; b with a value leads to the
     * fresh-value path. Both post to the UI thread before touching the activity.
     */
    public final d0_2 configListener = new d0_2() {
        @Override
        public void a(j8.e_2 error) {
            runOnUiThread(() -> onConfigFailed(SplashActivity.this));
        }

        @Override
        public void b(j8.d_2 snapshot) {
            runOnUiThread(() -> handleConfigResponse(snapshot));
        }

        // When c() is true, Constants.baseUrl is set here, and initWithConfig then reads the same
        // BASE_URL child again to store it.
        public final void handleConfigResponse(j8.d_2 snapshot) {
            if (snapshot.c()) {
                Constants.baseUrl = snapshot.b("BASE_URL").k(String.class);
                onConfigLoaded(SplashActivity.this, snapshot);
            } else {
                onConfigFailed(SplashActivity.this);
            }
        }
    };

    public static void onConfigFailed(SplashActivity activity) {
        activity.initWithDefaults();
    }

    public static void onConfigLoaded(SplashActivity activity, j8.d_2 snapshot) {
        activity.initWithConfig(snapshot);
    }

    public final void openMainAfterDelay() {
        // The no-argument Handler binds to the calling thread's looper; callers reach this through
        // runOnUiThread, so the Runnable also runs on the UI thread after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                SplashActivity.this.finish();
            }
        }, 2000);
    }
    public final void initWithConfig(j8.d_2 snapshot) {
        // The Preferences instance is discarded; only its construction runs before the static put.
        new Preferences(this);
        Preferences.put("BASE_URL", snapshot.b("BASE_URL").k(String.class));
        openMainAfterDelay();
    }
    @SuppressLint("MissingPermission")
    public final void fetchConfig() {
        m_2 reference = p_2.g().k();
        // The returned instance is not kept.
        FirebaseAnalytics.getInstance(this);
        // Registers configListener; the splash advances only when one of its callbacks runs.
        reference.k0().d(this.configListener);
    }

    public final void initWithDefaults() {
        new Preferences(this);
        // Reads the stored BASE_URL, the same key that initWithConfig writes.
        Constants.baseUrl = Preferences.get("BASE_URL");
        openMainAfterDelay();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.splash);
        fetchConfig();
    }
}

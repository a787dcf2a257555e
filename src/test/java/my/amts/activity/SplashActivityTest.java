/*
 * Launches the app under Robolectric from its launcher intent and follows it to MainActivity, with
 * the config tree's address taken from the system property firebase.database.url. One test serves
 * the tree from the LiveServer rule's transit server and expects that address in Constants.baseUrl
 * and under BASE_URL in Preferences. The other expects the already stored address when the config
 * can't be read or holds null.
 */
package my.amts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import config.Constants;
import config.Preferences;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import my.amts.DesActivity.MainActivity;
import my.amts.MyApplication;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LiveServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public LiveServer live = new LiveServer();

    @After
    public void clearConfigUrl() {
        // Each test sets this property, so it is removed afterwards to keep one test's config
        // address from reaching the next.
        System.clearProperty("firebase.database.url");
    }

    /** Starts the manifest's launcher as the app does and runs it until MainActivity opens. */
    private static String launchToMain() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("my.amts");
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(splash instanceof SplashActivity);
        // The config read completes off the main thread. await runs the main looper until
        // Constants.baseUrl is set, and it only waits because each test nulls the field first.
        LiveServer.await(() -> Constants.baseUrl != null);

        // Nothing has started after 1900 ms of looper time, and MainActivity has after 100 ms
        // more, so the hand-off is delayed by more than 1.9 s and at most 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return Constants.baseUrl;
    }

    @Test
    public void baseUrlComesFromTheConfigTreeAndIsStored() throws Exception {
        System.setProperty("firebase.database.url", live.server.url());
        // LiveServer set this field before the test. Nulling it makes launchToMain wait for this
        // launch's read instead of passing at once.
        Constants.baseUrl = null;

        assertEquals(live.server.url(), launchToMain());
        assertEquals(live.server.url(), Preferences.get("BASE_URL"));
    }

    @Test
    public void unreachableConfigOrOneWithNoValueFallsBackToTheStoredBaseUrl() throws Exception {
        int closedPort;
        // Port 0 picks a free loopback port, and closing the socket right away leaves an address
        // with no listener.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // A config tree that holds nothing reads as null.
        for (String config : new String[] {"http://127.0.0.1:" + closedPort + "/", live.answer("null")}) {
            System.setProperty("firebase.database.url", config);
            new Preferences(RuntimeEnvironment.getApplication());
            Preferences.put("BASE_URL", live.server.url());
            // Nulled on each pass so the wait inside launchToMain covers this pass's failed read.
            Constants.baseUrl = null;

            assertEquals(live.server.url(), launchToMain());
        }
    }
}

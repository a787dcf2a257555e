/*
 * Tests the live map for one vehicle. It checks the labels filled from the server's answer, a bus
 * marker on the vehicle's position with the camera centred on it at zoom 15, and a trail marker
 * left at the old position on each refresh. It also checks that the refresh stops on destroy, the
 * low-status icon for a standing bus, the toasts for an unknown vehicle and a stopped server, and
 * the labels staying empty when the answer lists no vehicles. field and icon read private state by
 * reflection, so they depend on the exact names "icon", "bitmap", "cameraTarget" and "zoom".
 */
package my.amts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testing.LiveServer;

@RunWith(RobolectricTestRunner.class)
public class MapsMarkerActivityTest {
    @Rule
    public LiveServer live = new LiveServer();

    /** The map stand-in keeps its camera and marker icons private: read them as they are. */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Keeps the part of the bitmap's description after its last '/', so a description ending
     * ".../ic_bus_marker" gives "ic_bus_marker"; without a slash the whole description is
     * returned.
     */
    static String icon(Marker marker) throws Exception {
        Bitmap bitmap = (Bitmap) field(field(marker, "icon"), "bitmap");
        String description = shadowOf(bitmap).getDescription();
        return description.substring(description.lastIndexOf('/') + 1);
    }

    /**
     * Returns the controller instead of the activity so that a test can drive pause, stop and
     * destroy itself.
     */
    static ActivityController<MapsMarkerActivity> open(int vehicleId, String routeNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapsMarkerActivity.class)
                .putExtra("VEHICLE_ID", vehicleId).putExtra("ROUTE_NO", routeNo);
        return Robolectric.buildActivity(MapsMarkerActivity.class, intent).setup();
    }

    @Test
    public void showsVehicleAndLeavesTrailUntilDestroyed() throws Exception {
        ActivityController<MapsMarkerActivity> controller = open(1001, "101");
        MapsMarkerActivity activity = controller.get();
        LiveServer.await(() -> activity.busNoView.length() > 0);

        assertEquals("Route No.: 101", activity.routeNoView.getText().toString());
        assertEquals("Bus No.: GJ01TU4101", activity.busNoView.getText().toString());
        assertEquals("Paldi", activity.destinationView.getText().toString());
        assertTrue(activity.timeView.getText().toString().matches("Time : \\d\\d:\\d\\d:\\d\\d"));

        LatLng position = activity.vehicleMarker.getPosition();
        assertEquals(activity.latitude, position.latitude, 0);
        assertEquals(activity.longitude, position.longitude, 0);
        // Only checks that real coordinates were parsed into the position, not left at zero.
        assertTrue(position.latitude > 20 && position.longitude > 70);
        // The camera's target must equal the marker's position exactly, at a zoom of 15.
        assertEquals(position, field(activity.googleMap, "cameraTarget"));
        assertEquals(15f, field(activity.googleMap, "zoom"));
        assertEquals("ic_bus_marker", icon(activity.vehicleMarker));

        // the second refresh, 10 s later, leaves a trail marker where the bus was
        int trail = activity.trailMarkers.size();
        // The trail size was recorded first, so the wait ends only once this refresh adds a
        // marker; that marker must sit where the bus was before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        LiveServer.await(() -> activity.trailMarkers.size() > trail);
        Marker last = activity.trailMarkers.get(activity.trailMarkers.size() - 1);
        assertEquals(position.latitude, last.getPosition().latitude, 0);
        assertEquals(position.longitude, last.getPosition().longitude, 0);
        assertEquals("ic_bus_previous_marker", icon(last));

        // While the screen lives the refresh task stays queued on the handler; destroying the
        // screen removes it, so no refresh runs afterwards.
        assertTrue(activity.handler.hasCallbacks(activity.refreshTask));
        controller.pause().stop().destroy();
        assertFalse(activity.handler.hasCallbacks(activity.refreshTask));
    }

    @Test
    public void lowStatusIconErrorToastsAndAnAnswerWithoutVehicles() throws Exception {
        // 1005 stands at Paldi with speed 0
        MapsMarkerActivity stopped = open(1005, "136").get();
        LiveServer.await(() -> stopped.busNoView.length() > 0);
        assertEquals("ic_bus_marker_status_low", icon(stopped.vehicleMarker));

        // The unknown vehicle 9999 gets an answer but no matching vehicle, and shows the
        // failed-to-load toast.
        open(9999, "101");
        LiveServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Failed to load data. Please try again.", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // The reset comes first so the previous toast cannot end the wait; with the server
        // stopped, the connection toast appears instead.
        live.server.stop();
        open(1001, "101");
        LiveServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("An error occurred. Please check your connection.", ShadowToast.getTextOfLatestToast());

        // An answer without vehicles leaves the bus number empty; settle lets it be handled before
        // the check.
        live.answer("{\"Status_Code\":1,\"RouteData\":[]}");
        MapsMarkerActivity none = open(1001, "101").get();
        LiveServer.settle();
        assertEquals(0, none.busNoView.length());
    }
}

package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import config.Constants;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import stubs.TransitServer;

/**
 * Runs the stand-in transit server of stubs/ on a free port for one test, with the app's API
 * address pointed at it.
 */
public class LiveServer extends ExternalResource {
    public TransitServer server;

    @Override
    protected void before() {
        server = TransitServer.start(0);
        Constants.baseUrl = server.url();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as Retrofit's answers arrive on it. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

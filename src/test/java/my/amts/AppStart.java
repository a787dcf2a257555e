/*
 * Runs the app once from end to end. It makes sure a server answers on port 8085, then starts the
 * launcher activity and waits for the configured base URL. It follows the splash to the next
 * screen, prints that screen's visible texts and, on x86 machines, saves a drawing of it. The
 * runner picks the class to run by machine, so the test method is the same everywhere.
 */
package my.amts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import config.Constants;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.TransitServer;
import testing.LiveServer;

/**
 * Starts the app in its host, not a test (surefire's default names leave it out):
 * <pre>mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false</pre>
 * Robolectric runs the manifest's launcher against the stand-in server at 127.0.0.1:8085 (started
 * for the run when none answers there) through to the home screen and prints the texts it shows.
 * On x86_64 it also draws that screen to target/home-screen.png with Robolectric's native graphics,
 * whose pinned runtime (nativeruntime 1.0.19) has no linux/aarch64 library.
 */
@RunWith(AppStart.ByMachine.class)
public class AppStart {
    static final String ARCH = System.getProperty("os.arch");
    /**
     * Either name marks a 64-bit x86 machine, depending on how the JVM reports it.
     */
    static final boolean DRAWS = ARCH.equals("x86_64") || ARCH.equals("amd64");
    static final String PNG = "target/home-screen.png";

    /** Runs the start with native graphics only where the native runtime has a library. */
    public static class ByMachine extends RobolectricTestRunner {
        public ByMachine(Class<?> testClass) throws InitializationError {
            // On drawing machines the runner is handed Drawn instead of the requested class, so
            // the NATIVE graphics mode on Drawn applies to the inherited startApp.
            super(DRAWS ? Drawn.class : testClass);
        }
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Drawn extends AppStart {
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is looked up by the name in the intent's component, so any activity that the
        // manifest or the splash names can be started.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Starting " + screen.getName());
        // Passing the intent keeps its extras; setup takes the activity through create, start and
        // resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void printTexts(View view) {
        // A hidden view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels are printed; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void startApp() throws Exception {
        TransitServer server = null;
        // The connection only probes the port; try-with-resources closes it at once.
        try (Socket probe = new Socket(InetAddress.getLoopbackAddress(), 8085)) {
            System.out.println("Stand-in server already up at http://127.0.0.1:8085/");
        } catch (IOException none) {
            // A refused connection means nothing is listening, so a server is started; server
            // stays null otherwise, so the finally block stops only a server this run started.
            server = TransitServer.start(8085);
            System.out.println("Stand-in server started for this run at " + server.url());
        }
        try {
            System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
            // Clearing the URL first means the wait below ends only once the splash has loaded it
            // again.
            Constants.baseUrl = null;
            Activity splash = start(RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
            LiveServer.await(() -> Constants.baseUrl != null);
            System.out.println("BASE_URL from the config tree: " + Constants.baseUrl);
            // Moves the main looper's clock forward two seconds so the splash's delayed work,
            // including starting the next screen, runs.
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);

            Activity home = start(shadowOf(splash).getNextStartedActivity());
            View screen = home.getWindow().getDecorView();
            System.out.println("Home screen shows:");
            printTexts(screen);
            if (DRAWS) {
                // The bitmap takes the decor view's size, which was set when setup laid out the
                // window.
                Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new Canvas(bitmap));
                try (OutputStream out = new FileOutputStream(PNG)) {
                    // PNG is lossless, so the quality of 100 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Drawn to " + PNG);
            } else {
                System.out.println("No PNG on " + ARCH + ": Robolectric draws only with its native graphics, and the"
                        + " pinned nativeruntime 1.0.19 has no linux/aarch64 library.");
            }
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }
}

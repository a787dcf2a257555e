package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import config.Constants;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import network.RetrofitClient;

import okhttp3.OkHttpClient;

import org.junit.rules.ExternalResource;

import stubs.TransitServer;

/**
 * Runs the stand-in transit server of stubs/ on a free port for one test, with the app's API
 * address pointed at it.
 */
public class LiveServer extends ExternalResource {
    public TransitServer server;

    /** A server started by answer() sends this with code 200, once the gate is open. */
    private volatile String body;
    public volatile CountDownLatch gate = new CountDownLatch(0);

    private HttpServer fixed;

    @Override
    protected void before() {
        server = TransitServer.start(0);
        Constants.baseUrl = server.url();
    }

    @Override
    protected void after() {
        server.stop();
        if (fixed != null) {
            gate.countDown();
            fixed.stop(0);
        }
    }

    /** Points the app at a server that answers every request with this JSON body, and gives its address. */
    public String answer(String body) throws IOException {
        this.body = body;
        if (fixed == null) {
            fixed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            fixed.setExecutor(Executors.newCachedThreadPool());
            fixed.createContext("/", exchange -> {
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                byte[] bytes = this.body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            fixed.start();
        }
        Constants.baseUrl = "http://127.0.0.1:" + fixed.getAddress().getPort() + "/";
        return Constants.baseUrl;
    }

    /** Runs the main looper until the calls in flight have ended and their callbacks have run. */
    public static void settle() {
        OkHttpClient calls = (OkHttpClient) RetrofitClient.getClient().callFactory();
        await(() -> calls.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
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

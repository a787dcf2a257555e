package j8;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for a Realtime Database reference (see p_2): a location in the tree, read once over
 * HTTP on a background thread.
 */
public class m_2 {
    private final String url;

    m_2(String url) {
        this.url = url;
    }

    /** The query over this location. */
    public m_2 k0() {
        return this;
    }

    /**
     * Reads the tree once and answers the listener with its snapshot, or with an error when the
     * tree can't be read.
     */
    public void d(d0_2 listener) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url + ".json").openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    listener.a(new e_2());
                    return;
                }
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    listener.b(new d_2(JsonParser.parseReader(reader)));
                }
            } catch (Exception e) {
                listener.a(new e_2());
            }
        }, "database-read").start();
    }
}

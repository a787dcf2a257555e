package j8;

/**
 * Stand-in for the Firebase Realtime Database client, which is not served here, under the name
 * SplashActivity calls. It reads the database's JSON tree over HTTP from the URL in the system
 * property firebase.database.url (default http://127.0.0.1:8085/, the stand-in server of
 * stubs/java/stubs/TransitServer.java), at "&lt;url&gt;.json" as the database's REST API gives it.
 */
public class p_2 {
    public static final String URL_PROPERTY = "firebase.database.url";
    public static final String DEFAULT_URL = "http://127.0.0.1:8085/";

    private static final p_2 INSTANCE = new p_2();

    /** The default database (getInstance). */
    public static p_2 g() {
        return INSTANCE;
    }

    /** A reference to the root of the tree (getReference). */
    public m_2 k() {
        return new m_2(System.getProperty(URL_PROPERTY, DEFAULT_URL));
    }
}

package config;

/**
 * App-wide values: the transit API's base URL, taken from the remote config at start, and the
 * intent extra keys shared by the search screens and the bus list.
 */
public class Constants {
    public static String baseUrl;

    /**
     * The search screens write EXTRA_*, BusListActivity reads the other names: each pair holds the
     * same string.
     */
    public static final class ExtraKeys {
        public static final String EXTRA_TITLE = "title";
        public static final String EXTRA_FROM = "from";
        public static final String EXTRA_TO = "to";
        public static final String TITLE = EXTRA_TITLE;
        public static final String FROM = EXTRA_FROM;
        public static final String TO = EXTRA_TO;
        public static final String START_STATION = EXTRA_FROM;
        public static final String END_STATION = EXTRA_TO;
        public static final String SUBTITLE = "subtitle";
        public static final String NOTE = "note";
    }
}

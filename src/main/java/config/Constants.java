package config;

/**
 * App-wide values: the transit API's base URL, taken from the remote config at start, and the
 * intent extra keys shared by the search screens and the bus list.
 */
public class Constants {
    public static String baseUrl;

    /**
     * The keys the search screens write and BusListActivity reads.
     */
    public static final class ExtraKeys {
        public static final String TITLE = "title";
        public static final String FROM = "from";
        public static final String TO = "to";
        public static final String SUBTITLE = "subtitle";
        public static final String NOTE = "note";
    }
}

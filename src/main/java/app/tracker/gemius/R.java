package app.tracker.gemius;

/* The Gemius tracker's resources: this app's R under the library's name. */
public final class R {
    public static final class string {
        public static int gemius_app_name = com.fixeads.olxportugal.R.string.gemius_app_name;
        public static int gemius_default_map_key = com.fixeads.olxportugal.R.string.gemius_default_map_key;
        public static int gemius_hit_collector_host = com.fixeads.olxportugal.R.string.gemius_hit_collector_host;
    }
}

package core;

/* The app's core resources, under the name the core code gives them. */
public final class R {
    public static final class string {
        public static int ads_reporting_base_url = com.fixeads.olxportugal.R.string.ads_reporting_base_url;
        public static int default_host = com.fixeads.olxportugal.R.string.default_host;
        public static int km = com.fixeads.olxportugal.R.string.km;
        public static int m = com.fixeads.olxportugal.R.string.m;
        public static int trader_base_url = com.fixeads.olxportugal.R.string.trader_base_url;
    }
}

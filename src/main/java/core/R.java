package core;

/* The app's core resources, under the name the core code gives them. */
public final class R {
    public static final class string {
        public static int ad_date_any_day = com.fixeads.olxportugal.R.string.ad_date_any_day;
        public static int ad_short_date_today = com.fixeads.olxportugal.R.string.ad_short_date_today;
        public static int ad_short_date_yesterday = com.fixeads.olxportugal.R.string.ad_short_date_yesterday;
        public static int today = com.fixeads.olxportugal.R.string.today;
        public static int ads_reporting_base_url = com.fixeads.olxportugal.R.string.ads_reporting_base_url;
        public static int default_host = com.fixeads.olxportugal.R.string.default_host;
        public static int error_default = com.fixeads.olxportugal.R.string.error_default;
        public static int error_json_parsing = com.fixeads.olxportugal.R.string.error_json_parsing;
        public static int error_no_internet = com.fixeads.olxportugal.R.string.error_no_internet;
        public static int km = com.fixeads.olxportugal.R.string.km;
        public static int m = com.fixeads.olxportugal.R.string.m;
        public static int trader_base_url = com.fixeads.olxportugal.R.string.trader_base_url;
        public static int try_again_in_a_while = com.fixeads.olxportugal.R.string.try_again_in_a_while;
    }
    public static final class plurals {
        public static int days = com.fixeads.olxportugal.R.plurals.days;
        public static int minutes = com.fixeads.olxportugal.R.plurals.minutes;
    }
}

package resources;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name these files use. */
public final class R {
    public static final class drawable {
        public static int olx_ic_success = com.fixeads.olxportugal.R.drawable.olx_ic_success;
    }
    public static final class string {
        public static int app_name = com.fixeads.olxportugal.R.string.app_name;
        public static int close = com.fixeads.olxportugal.R.string.close;
        public static int host_help_page = com.fixeads.olxportugal.R.string.host_help_page;
        public static int delivery_ua_delivery_methods_screen_title = com.fixeads.olxportugal.R.string.delivery_ua_delivery_methods_screen_title;
        public static int multipay_promote_edit_ad_info = com.fixeads.olxportugal.R.string.multipay_promote_edit_ad_info;
        public static int multipay_promote_edit_ad_title = com.fixeads.olxportugal.R.string.multipay_promote_edit_ad_title;
    }
}

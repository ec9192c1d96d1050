package resources;

/* This app's string resource ids (com.fixeads.olxportugal.R.string) under the name these files use. */
public abstract class StringResources {
    public static int close = com.fixeads.olxportugal.R.string.close;
    public static int obs_ads = com.fixeads.olxportugal.R.string.obs_ads;
    public static int obs_searches = com.fixeads.olxportugal.R.string.obs_searches;
    public static int menu_favourites = com.fixeads.olxportugal.R.string.menu_favourites;
    public static int action_bar_viewtype_list = com.fixeads.olxportugal.R.string.action_bar_viewtype_list;
    public static int action_bar_viewtype_gallery = com.fixeads.olxportugal.R.string.action_bar_viewtype_gallery;
    public static int action_bar_viewtype_grid = com.fixeads.olxportugal.R.string.action_bar_viewtype_grid;
    public static int error_title_dead_end = com.fixeads.olxportugal.R.string.error_title_dead_end;
    public static int read_more = com.fixeads.olxportugal.R.string.read_more;
    public static int ad_button_bar_call_sms = com.fixeads.olxportugal.R.string.ad_button_bar_call_sms;
    public static int ad_button_bar_message = com.fixeads.olxportugal.R.string.ad_button_bar_message;
    public static int ad_button_bar_buy_now = com.fixeads.olxportugal.R.string.ad_button_bar_buy_now;
    public static int notifications = com.fixeads.olxportugal.R.string.notifications;
    public static int notification_settings_show_more = com.fixeads.olxportugal.R.string.notification_settings_show_more;
    public static int notification_settings_show_less = com.fixeads.olxportugal.R.string.notification_settings_show_less;
    public static int email_address = com.fixeads.olxportugal.R.string.email_address;
    public static int notifications_settings_in_app = com.fixeads.olxportugal.R.string.notifications_settings_in_app;
    public static int my_ads_extend = com.fixeads.olxportugal.R.string.my_ads_extend;
    public static int my_ads_extend_0_days = com.fixeads.olxportugal.R.string.my_ads_extend_0_days;
    public static int my_ads_extend_1_days = com.fixeads.olxportugal.R.string.my_ads_extend_1_days;
    public static int my_ads_extend_2_days = com.fixeads.olxportugal.R.string.my_ads_extend_2_days;
    public static int my_ads_extend_3_days = com.fixeads.olxportugal.R.string.my_ads_extend_3_days;
}

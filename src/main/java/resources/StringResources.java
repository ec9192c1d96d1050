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
    public static int ad_report_check_email_header = com.fixeads.olxportugal.R.string.ad_report_check_email_header;
    public static int ad_report_check_email_description = com.fixeads.olxportugal.R.string.ad_report_check_email_description;
    public static int ad_report_char_count_information = com.fixeads.olxportugal.R.string.ad_report_char_count_information;
    public static int ad_report_continue_button = com.fixeads.olxportugal.R.string.ad_report_continue_button;
    public static int ad_report_please_explain = com.fixeads.olxportugal.R.string.ad_report_please_explain;
    public static int ad_report_required_text = com.fixeads.olxportugal.R.string.ad_report_required_text;
    public static int ad_report_send_report_button = com.fixeads.olxportugal.R.string.ad_report_send_report_button;
    public static int report_this_ad = com.fixeads.olxportugal.R.string.report_this_ad;
    public static int ad_report_thanks_note_heading = com.fixeads.olxportugal.R.string.ad_report_thanks_note_heading;
    public static int ad_report_thanks_note_description = com.fixeads.olxportugal.R.string.ad_report_thanks_note_description;
    public static int ad_report_thanks_note_description_link_keyword = com.fixeads.olxportugal.R.string.ad_report_thanks_note_description_link_keyword;
    public static int ad_report_olx_regulation_help_page = com.fixeads.olxportugal.R.string.ad_report_olx_regulation_help_page;
}

package resources;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name these files use. */
public final class R {
    public static final class plurals {
        public static int rm_pending_ratings_list_remaining_days = com.fixeads.olxportugal.R.plurals.rm_pending_ratings_list_remaining_days;
    }
    public static final class drawable {
        public static int olx_ic_delivery_thick = com.fixeads.olxportugal.R.drawable.olx_ic_delivery_thick;
        public static int olx_ic_location_thin = com.fixeads.olxportugal.R.drawable.olx_ic_location_thin;
        public static int olx_ic_search_thin = com.fixeads.olxportugal.R.drawable.olx_ic_search_thin;
        public static int olx_ic_close_thick = com.fixeads.olxportugal.R.drawable.olx_ic_close_thick;
        public static int olx_ic_report_user = com.fixeads.olxportugal.R.drawable.olx_ic_report_user;
        public static int olx_ic_paging_error = com.fixeads.olxportugal.R.drawable.olx_ic_paging_error;
        public static int olx_ic_success = com.fixeads.olxportugal.R.drawable.olx_ic_success;
        public static int olx_ic_refresh_thick = com.fixeads.olxportugal.R.drawable.olx_ic_refresh_thick;
        public static int olx_ic_download_thick = com.fixeads.olxportugal.R.drawable.olx_ic_download_thick;
        public static int olx_ic_trash = com.fixeads.olxportugal.R.drawable.olx_ic_trash;
        public static int olx_anim_three_dots = com.fixeads.olxportugal.R.drawable.olx_anim_three_dots;
        public static int olx_anim_big_x = com.fixeads.olxportugal.R.drawable.olx_anim_big_x;
        public static int olx_anim_big_o = com.fixeads.olxportugal.R.drawable.olx_anim_big_o;
        public static int olx_ic_like_filled = com.fixeads.olxportugal.R.drawable.olx_ic_like_filled;
        public static int olx_ic_like_thick = com.fixeads.olxportugal.R.drawable.olx_ic_like_thick;
        public static int olx_ic_plus = com.fixeads.olxportugal.R.drawable.olx_ic_plus;
    }
    public static final class layout {
        public static int olx_view_searchbar = com.fixeads.olxportugal.R.layout.olx_view_searchbar;
        public static int activity_simple_content = com.fixeads.olxportugal.R.layout.activity_simple_content;
    }
    public static final class id {
        public static int backButton = com.fixeads.olxportugal.R.id.backButton;
        public static int container = com.fixeads.olxportugal.R.id.container;
        public static int inputSpacer = com.fixeads.olxportugal.R.id.inputSpacer;
        public static int clearButton = com.fixeads.olxportugal.R.id.clearButton;
        public static int searchInput = com.fixeads.olxportugal.R.id.searchInput;
        public static int searchButton = com.fixeads.olxportugal.R.id.searchButton;
        public static int favoriteButton = com.fixeads.olxportugal.R.id.favoriteButton;
    }
    public static final class string {
        public static int ad_filter_delivery_title = com.fixeads.olxportugal.R.string.ad_filter_delivery_title;
        public static int filter_free_delivery = com.fixeads.olxportugal.R.string.filter_free_delivery;
        public static int ad_filters_delivery_available = com.fixeads.olxportugal.R.string.ad_filters_delivery_available;
        public static int filters_category_suggestion_title = com.fixeads.olxportugal.R.string.filters_category_suggestion_title;
        public static int filters_category_suggestion_pick = com.fixeads.olxportugal.R.string.filters_category_suggestion_pick;
        public static int filters_category_suggestion_item_count = com.fixeads.olxportugal.R.string.filters_category_suggestion_item_count;
        public static int okay = com.fixeads.olxportugal.R.string.okay;
        public static int cancel = com.fixeads.olxportugal.R.string.cancel;
        public static int jobs_aq_error_maximum_characters = com.fixeads.olxportugal.R.string.jobs_aq_error_maximum_characters;
        public static int jobs_aq_error_date_empty = com.fixeads.olxportugal.R.string.jobs_aq_error_date_empty;
        public static int my_location = com.fixeads.olxportugal.R.string.my_location;
        public static int my_location_enable = com.fixeads.olxportugal.R.string.my_location_enable;
        public static int location_search_hint = com.fixeads.olxportugal.R.string.location_search_hint;
        public static int something_went_wrong = com.fixeads.olxportugal.R.string.something_went_wrong;
        public static int abuse_try_again = com.fixeads.olxportugal.R.string.abuse_try_again;
        public static int rm_pending_ratings_list_title = com.fixeads.olxportugal.R.string.rm_pending_ratings_list_title;
        public static int rm_pending_ratings_list_subtitle = com.fixeads.olxportugal.R.string.rm_pending_ratings_list_subtitle;
        public static int rm_pending_ratings_rate = com.fixeads.olxportugal.R.string.rm_pending_ratings_rate;
        public static int rm_placed_rating_details_close = com.fixeads.olxportugal.R.string.rm_placed_rating_details_close;
        public static int chat_report_user_already_reported_close = com.fixeads.olxportugal.R.string.chat_report_user_already_reported_close;
        public static int chat_report_user_already_reported_content = com.fixeads.olxportugal.R.string.chat_report_user_already_reported_content;
        public static int chat_report_user_already_reported_title = com.fixeads.olxportugal.R.string.chat_report_user_already_reported_title;
        public static int chat_report_user_cancel = com.fixeads.olxportugal.R.string.chat_report_user_cancel;
        public static int chat_report_user_confirm = com.fixeads.olxportugal.R.string.chat_report_user_confirm;
        public static int chat_report_user_subtitle_1 = com.fixeads.olxportugal.R.string.chat_report_user_subtitle_1;
        public static int chat_report_user_subtitle_2 = com.fixeads.olxportugal.R.string.chat_report_user_subtitle_2;
        public static int chat_report_user_title = com.fixeads.olxportugal.R.string.chat_report_user_title;
        public static int app_name = com.fixeads.olxportugal.R.string.app_name;
        public static int close = com.fixeads.olxportugal.R.string.close;
        public static int error_default = com.fixeads.olxportugal.R.string.error_default;
        public static int added_to_observed_limit_title = com.fixeads.olxportugal.R.string.added_to_observed_limit_title;
        public static int added_to_observed_limit_description = com.fixeads.olxportugal.R.string.added_to_observed_limit_description;
        public static int manage_saved_ads = com.fixeads.olxportugal.R.string.manage_saved_ads;
        public static int search_added_to_observed_limit_title = com.fixeads.olxportugal.R.string.search_added_to_observed_limit_title;
        public static int search_added_to_observed_limit_description = com.fixeads.olxportugal.R.string.search_added_to_observed_limit_description;
        public static int manage_saved_searches = com.fixeads.olxportugal.R.string.manage_saved_searches;
        public static int change = com.fixeads.olxportugal.R.string.change;
        public static int dlv_checkout_delivery_method = com.fixeads.olxportugal.R.string.dlv_checkout_delivery_method;
        public static int olx_delivery = com.fixeads.olxportugal.R.string.olx_delivery;
        public static int delete = com.fixeads.olxportugal.R.string.delete;
        public static int ep_candidate_details_download = com.fixeads.olxportugal.R.string.ep_candidate_details_download;
        public static int host_help_page = com.fixeads.olxportugal.R.string.host_help_page;
        public static int lang_path = com.fixeads.olxportugal.R.string.lang_path;
        public static int delivery_ua_delivery_methods_screen_title = com.fixeads.olxportugal.R.string.delivery_ua_delivery_methods_screen_title;
        public static int multipay_promote_edit_ad_info = com.fixeads.olxportugal.R.string.multipay_promote_edit_ad_info;
        public static int multipay_promote_edit_ad_title = com.fixeads.olxportugal.R.string.multipay_promote_edit_ad_title;
        public static int account_registration_confirmed_title = com.fixeads.olxportugal.R.string.account_registration_confirmed_title;
        public static int account_registration_confirmed_text = com.fixeads.olxportugal.R.string.account_registration_confirmed_text;
        public static int account_email_changed_title = com.fixeads.olxportugal.R.string.account_email_changed_title;
        public static int account_email_changed_text = com.fixeads.olxportugal.R.string.account_email_changed_text;
        public static int dac7_country_of_issuance = com.fixeads.olxportugal.R.string.dac7_country_of_issuance;
        public static int dac7_tin = com.fixeads.olxportugal.R.string.dac7_tin;
        public static int dac7_add_another_tin = com.fixeads.olxportugal.R.string.dac7_add_another_tin;
        public static int dac7_vat_number = com.fixeads.olxportugal.R.string.dac7_vat_number;
        public static int dac7_business_registration_number = com.fixeads.olxportugal.R.string.dac7_business_registration_number;
    }
    public static final class styleable {
        public static int[] OlxRoundedCornerImageView = com.fixeads.olxportugal.R.styleable.OlxRoundedCornerImageView;
        public static int OlxRoundedCornerImageView_cornerRadius = com.fixeads.olxportugal.R.styleable.OlxRoundedCornerImageView_cornerRadius;
        public static int[] OlxProgressBar = com.fixeads.olxportugal.R.styleable.OlxProgressBar;
        public static int OlxProgressBar_primaryProgressTextColor = com.fixeads.olxportugal.R.styleable.OlxProgressBar_primaryProgressTextColor;
        public static int OlxProgressBar_secondaryProgressTextColor = com.fixeads.olxportugal.R.styleable.OlxProgressBar_secondaryProgressTextColor;
        public static int OlxProgressBar_progressTextVisible = com.fixeads.olxportugal.R.styleable.OlxProgressBar_progressTextVisible;
        public static int[] OlxIndefiniteProgressBar = com.fixeads.olxportugal.R.styleable.OlxIndefiniteProgressBar;
        public static int OlxIndefiniteProgressBar_progressStyle = com.fixeads.olxportugal.R.styleable.OlxIndefiniteProgressBar_progressStyle;
        public static int OlxIndefiniteProgressBar_progressTint = com.fixeads.olxportugal.R.styleable.OlxIndefiniteProgressBar_progressTint;
        public static int[] OlxSearchBar = com.fixeads.olxportugal.R.styleable.OlxSearchBar;
        public static int OlxSearchBar_android_hint = com.fixeads.olxportugal.R.styleable.OlxSearchBar_android_hint;
        public static int OlxSearchBar_android_drawableStart = com.fixeads.olxportugal.R.styleable.OlxSearchBar_android_drawableStart;
        public static int OlxSearchBar_android_drawableTint = com.fixeads.olxportugal.R.styleable.OlxSearchBar_android_drawableTint;
        public static int OlxSearchBar_android_text = com.fixeads.olxportugal.R.styleable.OlxSearchBar_android_text;
        public static int OlxSearchBar_backButtonEnabled = com.fixeads.olxportugal.R.styleable.OlxSearchBar_backButtonEnabled;
        public static int OlxSearchBar_searchButtonEnabled = com.fixeads.olxportugal.R.styleable.OlxSearchBar_searchButtonEnabled;
        public static int OlxSearchBar_clearButtonEnabled = com.fixeads.olxportugal.R.styleable.OlxSearchBar_clearButtonEnabled;
        public static int OlxSearchBar_favoriteButtonEnabled = com.fixeads.olxportugal.R.styleable.OlxSearchBar_favoriteButtonEnabled;
        public static int OlxSearchBar_textEditable = com.fixeads.olxportugal.R.styleable.OlxSearchBar_textEditable;
    }
}

package app.drawable;

/* Resource ids by type, as the app's R names them. */
public final class R {
    public static final class color {
        public static int olx_charcoal = com.fixeads.olxportugal.R.color.olx_charcoal;
    }
    public static final class drawable {
        public static int olx_ic_close_thick = com.fixeads.olxportugal.R.drawable.olx_ic_close_thick;
        public static int ic_no_results = com.fixeads.olxportugal.R.drawable.ic_no_results;
        public static int olx_ic_chevron_right_thick = com.fixeads.olxportugal.R.drawable.olx_ic_chevron_right_thick;
        public static int olx_ic_error = com.fixeads.olxportugal.R.drawable.olx_ic_error;
        public static int olx_ic_paging_error = com.fixeads.olxportugal.R.drawable.olx_ic_paging_error;
        public static int olx_ic_search_sad_1 = com.fixeads.olxportugal.R.drawable.olx_ic_search_sad_1;
        public static int olx_ic_success = com.fixeads.olxportugal.R.drawable.olx_ic_success;
        public static int olx_ic_warning = com.fixeads.olxportugal.R.drawable.olx_ic_warning;
    }
    public static final class id {
        public static int content = com.fixeads.olxportugal.R.id.content;
        public static int description = com.fixeads.olxportugal.R.id.description;
        public static int negativeAction = com.fixeads.olxportugal.R.id.negativeAction;
        public static int photo = com.fixeads.olxportugal.R.id.photo;
        public static int positiveAction = com.fixeads.olxportugal.R.id.positiveAction;
        public static int progress = com.fixeads.olxportugal.R.id.progress;
        public static int snackbarContainer = com.fixeads.olxportugal.R.id.snackbarContainer;
        public static int swipeDetector = com.fixeads.olxportugal.R.id.swipeDetector;
        public static int toolbar = com.fixeads.olxportugal.R.id.toolbar;
        public static int toolbarLayout = com.fixeads.olxportugal.R.id.toolbarLayout;
    }
    public static final class layout {
        public static int activity_collapsing_toolbar = com.fixeads.olxportugal.R.layout.activity_collapsing_toolbar;
        public static int item_photoview = com.fixeads.olxportugal.R.layout.item_photoview;
        public static int olx_snackbar_layout = com.fixeads.olxportugal.R.layout.olx_snackbar_layout;
    }
    public static final class string {
        public static int ad_filter_sorting_explanation_url = com.fixeads.olxportugal.R.string.ad_filter_sorting_explanation_url;
        public static int ad_button_call_sms_text = com.fixeads.olxportugal.R.string.ad_button_call_sms_text;
        public static int ad_date_any_day = com.fixeads.olxportugal.R.string.ad_date_any_day;
        public static int ad_refreshed_on = com.fixeads.olxportugal.R.string.ad_refreshed_on;
        public static int ad_refreshed_today = com.fixeads.olxportugal.R.string.ad_refreshed_today;
        public static int ad_refreshed_yesterday = com.fixeads.olxportugal.R.string.ad_refreshed_yesterday;
        public static int ad_short_date_today = com.fixeads.olxportugal.R.string.ad_short_date_today;
        public static int ad_short_date_yesterday = com.fixeads.olxportugal.R.string.ad_short_date_yesterday;
        public static int arranged = com.fixeads.olxportugal.R.string.arranged;
        public static int bulk_delivery_status_cta = com.fixeads.olxportugal.R.string.bulk_delivery_status_cta;
        public static int bulk_delivery_status_rejection_download = com.fixeads.olxportugal.R.string.bulk_delivery_status_rejection_download;
        public static int bulk_status_fail_check = com.fixeads.olxportugal.R.string.bulk_status_fail_check;
        public static int bulk_status_fail_text = com.fixeads.olxportugal.R.string.bulk_status_fail_text;
        public static int bulk_status_fail_title = com.fixeads.olxportugal.R.string.bulk_status_fail_title;
        public static int bulk_status_partial_success_text = com.fixeads.olxportugal.R.string.bulk_status_partial_success_text;
        public static int bulk_status_success_text = com.fixeads.olxportugal.R.string.bulk_status_success_text;
        public static int bulk_status_success_title = com.fixeads.olxportugal.R.string.bulk_status_success_title;
        public static int choose = com.fixeads.olxportugal.R.string.choose;
        public static int connection_error = com.fixeads.olxportugal.R.string.connection_error;
        public static int cp_basic_email_address = com.fixeads.olxportugal.R.string.cp_basic_email_address;
        public static int cp_basic_interests = com.fixeads.olxportugal.R.string.cp_basic_interests;
        public static int cp_profile_add_interests = com.fixeads.olxportugal.R.string.cp_profile_add_interests;
        public static int cp_profile_empty = com.fixeads.olxportugal.R.string.cp_profile_empty;
        public static int delivery_ua_button_delivery_estimate = com.fixeads.olxportugal.R.string.delivery_ua_button_delivery_estimate;
        public static int delivery_ua_button_free = com.fixeads.olxportugal.R.string.delivery_ua_button_free;
        public static int delivery_ua_button_from = com.fixeads.olxportugal.R.string.delivery_ua_button_from;
        public static int delivery_ua_button_tooltip = com.fixeads.olxportugal.R.string.delivery_ua_button_tooltip;
        public static int delivery_ua_price_per_one_piece = com.fixeads.olxportugal.R.string.delivery_ua_price_per_one_piece;
        public static int empty_result = com.fixeads.olxportugal.R.string.empty_result;
        public static int error_default = com.fixeads.olxportugal.R.string.error_default;
        public static int jobs_af_first_name = com.fixeads.olxportugal.R.string.jobs_af_first_name;
        public static int jobs_af_surname = com.fixeads.olxportugal.R.string.jobs_af_surname;
        public static int jobs_cv_parsing_hint = com.fixeads.olxportugal.R.string.jobs_cv_parsing_hint;
        public static int jobs_cv_parsing_title = com.fixeads.olxportugal.R.string.jobs_cv_parsing_title;
        public static int jobs_email_not_valid_error = com.fixeads.olxportugal.R.string.jobs_email_not_valid_error;
        public static int jobs_email_required_error = com.fixeads.olxportugal.R.string.jobs_email_required_error;
        public static int jobs_firstname_not_valid_error = com.fixeads.olxportugal.R.string.jobs_firstname_not_valid_error;
        public static int jobs_firstname_required_error = com.fixeads.olxportugal.R.string.jobs_firstname_required_error;
        public static int jobs_jh_featured_employers_view_company_profile = com.fixeads.olxportugal.R.string.jobs_jh_featured_employers_view_company_profile;
        public static int jobs_jh_recent_searches_title = com.fixeads.olxportugal.R.string.jobs_jh_recent_searches_title;
        public static int jobs_lastname_not_valid_error = com.fixeads.olxportugal.R.string.jobs_lastname_not_valid_error;
        public static int jobs_lastname_required_error = com.fixeads.olxportugal.R.string.jobs_lastname_required_error;
        public static int jobs_phone_not_valid_error = com.fixeads.olxportugal.R.string.jobs_phone_not_valid_error;
        public static int jobs_phone_required_error = com.fixeads.olxportugal.R.string.jobs_phone_required_error;
        public static int label_optional_text = com.fixeads.olxportugal.R.string.label_optional_text;
        public static int lanvomex_own_ad_cannot_buy = com.fixeads.olxportugal.R.string.lanvomex_own_ad_cannot_buy;
        public static int lanvomex_user_blocked = com.fixeads.olxportugal.R.string.lanvomex_user_blocked;
        public static int location = com.fixeads.olxportugal.R.string.location;
        public static int optional = com.fixeads.olxportugal.R.string.optional;
        public static int phone_number = com.fixeads.olxportugal.R.string.phone_number;
        public static int points_with_value = com.fixeads.olxportugal.R.string.points_with_value;
        public static int price = com.fixeads.olxportugal.R.string.price;
        public static int required_field_text = com.fixeads.olxportugal.R.string.required_field_text;
        public static int services_booking_address_not_found = com.fixeads.olxportugal.R.string.services_booking_address_not_found;
        public static int services_booking_place_pin = com.fixeads.olxportugal.R.string.services_booking_place_pin;
        public static int services_booking_retry_address = com.fixeads.olxportugal.R.string.services_booking_retry_address;
        public static int uacc_user_profile_add_basic_information = com.fixeads.olxportugal.R.string.uacc_user_profile_add_basic_information;
        public static int uacc_user_profile_basic_information = com.fixeads.olxportugal.R.string.uacc_user_profile_basic_information;
        public static int uacc_user_profile_basic_information_location = com.fixeads.olxportugal.R.string.uacc_user_profile_basic_information_location;
        public static int uacc_user_profile_basic_information_name = com.fixeads.olxportugal.R.string.uacc_user_profile_basic_information_name;
        public static int uacc_user_profile_basic_information_phone = com.fixeads.olxportugal.R.string.uacc_user_profile_basic_information_phone;
        public static int wallet_balance_with_value = com.fixeads.olxportugal.R.string.wallet_balance_with_value;
        public static int warranty_label = com.fixeads.olxportugal.R.string.warranty_label;
    }
}

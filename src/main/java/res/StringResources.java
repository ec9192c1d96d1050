package res;

import com.fixeads.olxportugal.R;

/** String resource ids: this app's R under another name, like app/drawable/Dimens.java. */
public abstract class StringResources {
    public static int ad_has_expired = R.string.ad_has_expired;
    public static int arranged = strings.R.arranged;
    public static int bulk_actions_history_description = R.string.bulk_actions_history_description;
    public static int bulk_actions_history_empty_description = R.string.bulk_actions_history_empty_description;
    public static int bulk_actions_history_error_cta = R.string.bulk_actions_history_error_cta;
    public static int bulk_actions_history_error_description = R.string.bulk_actions_history_error_description;
    public static int bulk_actions_history_error_title = R.string.bulk_actions_history_error_title;
    public static int bulk_delivery_history_completed = R.string.bulk_delivery_history_completed;
    public static int bulk_delivery_history_empty_title = R.string.bulk_delivery_history_empty_title;
    public static int bulk_delivery_history_progress = R.string.bulk_delivery_history_progress;
    public static int category_title = R.string.category_title;
    public static int change = R.string.change;
    public static int choose_category_from_suggestion = R.string.choose_category_from_suggestion;
    public static int delivery_ua_city_picker_empty_state_title = R.string.delivery_ua_city_picker_empty_state_title;
    public static int delivery_ua_currier_city_picker_empty_state_title = R.string.delivery_ua_currier_city_picker_empty_state_title;
    public static int delivery_ua_post_office_picker_empty_state_subtitle = R.string.delivery_ua_post_office_picker_empty_state_subtitle;
    public static int discount = R.string.discount;
    public static int discount_give_me_a_sneak_peek = R.string.discount_give_me_a_sneak_peek;
    public static int error_message_no_internet = R.string.error_message_no_internet;
    public static int error_title_no_internet = R.string.error_title_no_internet;
    public static int id_label = R.string.id_label;
    public static int label_value_text = R.string.label_value_text;
    public static int my_ads_banner_reposting_title = R.string.my_ads_banner_reposting_title;
    public static int report_this_ad = R.string.report_this_ad;
    public static int required_field_symbol = R.string.required_field_symbol;
    public static int rm_pending_ratings_list_empty_description = R.string.rm_pending_ratings_list_empty_description;
    public static int rm_pending_ratings_list_empty_title = R.string.rm_pending_ratings_list_empty_title;
    public static int rm_received_ratings_item_id = R.string.rm_received_ratings_item_id;
    public static int services_booking_myads_add_specializations = R.string.services_booking_myads_add_specializations;
    public static int uacc_user_profile_business_account = R.string.uacc_user_profile_business_account;
    public static int uacc_user_profile_header_title = R.string.uacc_user_profile_header_title;
    public static int uacc_user_profile_private_account = R.string.uacc_user_profile_private_account;
    public static int uacc_user_profile_see_how_others_see_my_profile = R.string.uacc_user_profile_see_how_others_see_my_profile;
    public static int views = R.string.views;
    public static int my_ads_stats_error = R.string.my_ads_stats_error;
    public static int statistics_promotion = R.string.statistics_promotion;
    public static int statistics_previous = R.string.statistics_previous;
    public static int statistics_next = R.string.statistics_next;
    public static int statistics_views = R.string.statistics_views;
    public static int replies = R.string.replies;
    public static int my_ads_statistics_error_title = R.string.my_ads_statistics_error_title;
    public static int my_ads_statistics_error_paragraph = R.string.my_ads_statistics_error_paragraph;
    public static int my_ads_statistics_error_button = R.string.my_ads_statistics_error_button;
    public static int my_ads_statistics_bottomsheet_title = R.string.my_ads_statistics_bottomsheet_title;
    public static int my_ads_statistics_bottomsheet_title_intro = R.string.my_ads_statistics_bottomsheet_title_intro;
    public static int my_ads_statistics_bottomsheet_note = R.string.my_ads_statistics_bottomsheet_note;
    public static int my_ads_statistics_bottomsheet_bullet_1 = R.string.my_ads_statistics_bottomsheet_bullet_1;
    public static int my_ads_statistics_bottomsheet_bullet_2 = R.string.my_ads_statistics_bottomsheet_bullet_2;
    public static int my_ads_statistics_bottomsheet_bullet_3 = R.string.my_ads_statistics_bottomsheet_bullet_3;
}

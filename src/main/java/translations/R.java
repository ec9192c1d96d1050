package translations;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name these files use. */
public final class R {
    public static final class string {
        public static int buy_with_delivery = com.fixeads.olxportugal.R.string.buy_with_delivery;
        public static int delivery_purchase_city_picker_subtitle = com.fixeads.olxportugal.R.string.delivery_purchase_city_picker_subtitle;
        public static int delivery_purchase_city_picker_title = com.fixeads.olxportugal.R.string.delivery_purchase_city_picker_title;
        public static int delivery_ua_purchase_details_pickup_add_pickup_point = com.fixeads.olxportugal.R.string.delivery_ua_purchase_details_pickup_add_pickup_point;
        public static int delivery_purchase_post_office_picker_title = com.fixeads.olxportugal.R.string.delivery_purchase_post_office_picker_title;
        public static int delivery_purchase_currier_details_title = com.fixeads.olxportugal.R.string.delivery_purchase_currier_details_title;
        public static int ad_report_data_collection_description_eu = com.fixeads.olxportugal.R.string.ad_report_data_collection_description_eu;
        public static int ad_report_data_collection_description_non_eu = com.fixeads.olxportugal.R.string.ad_report_data_collection_description_non_eu;
        public static int ad_report_data_collection_disclaimer = com.fixeads.olxportugal.R.string.ad_report_data_collection_disclaimer;
        public static int ad_report_data_collection_disclaimer_clickable = com.fixeads.olxportugal.R.string.ad_report_data_collection_disclaimer_clickable;
        public static int ad_report_data_collection_email_label = com.fixeads.olxportugal.R.string.ad_report_data_collection_email_label;
        public static int ad_report_data_collection_header = com.fixeads.olxportugal.R.string.ad_report_data_collection_header;
        public static int ad_report_data_collection_name_label = com.fixeads.olxportugal.R.string.ad_report_data_collection_name_label;
        public static int ad_report_data_collection_required_field = com.fixeads.olxportugal.R.string.ad_report_data_collection_required_field;
        public static int ad_report_send_report_button = com.fixeads.olxportugal.R.string.ad_report_send_report_button;
        public static int ad_report_title = com.fixeads.olxportugal.R.string.ad_report_title;
        public static int delivery_ua_change_card_success_tooltip = com.fixeads.olxportugal.R.string.delivery_ua_change_card_success_tooltip;
        public static int delivery_ua_confirm_action_out_of_service_msg = com.fixeads.olxportugal.R.string.delivery_ua_confirm_action_out_of_service_msg;
        public static int ua_delivery_confirm_with_price = com.fixeads.olxportugal.R.string.ua_delivery_confirm_with_price;
        public static int delivery_ua_take_rate_fee_label = com.fixeads.olxportugal.R.string.delivery_ua_take_rate_fee_label;
        public static int delivery_ua_take_rate_fixed_fee_label = com.fixeads.olxportugal.R.string.delivery_ua_take_rate_fixed_fee_label;
        public static int delivery_ua_payment_screen_payment_info = com.fixeads.olxportugal.R.string.delivery_ua_payment_screen_payment_info;
        public static int delivery_ua_payment_screen_cod_payment_info = com.fixeads.olxportugal.R.string.delivery_ua_payment_screen_cod_payment_info;
        public static int delivery_order_id = com.fixeads.olxportugal.R.string.delivery_order_id;
        public static int delivery_date_of_order = com.fixeads.olxportugal.R.string.delivery_date_of_order;
        public static int delivery_ua_pieces = com.fixeads.olxportugal.R.string.delivery_ua_pieces;
        public static int lanvomex_generic_error_body = com.fixeads.olxportugal.R.string.lanvomex_generic_error_body;
        public static int see_all = com.fixeads.olxportugal.R.string.see_all;
    }
}

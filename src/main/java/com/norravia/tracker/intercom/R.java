package com.norravia.tracker.intercom;

/* The Intercom tracker's resources: this app's R under the library's name. */
public final class R {
    public static final class string {
        public static int intercom_app_id = com.fixeads.olxportugal.R.string.intercom_app_id;
        public static int intercom_api_key = com.fixeads.olxportugal.R.string.intercom_api_key;
    }
    public static final class dimen {
        public static int intercom_bottompadding = com.fixeads.olxportugal.R.dimen.intercom_bottompadding;
    }
    public static final class array {
        public static int intercom_segmentation_events = com.fixeads.olxportugal.R.array.intercom_segmentation_events;
        public static int intercom_params_ad_page = com.fixeads.olxportugal.R.array.intercom_params_ad_page;
        public static int intercom_params_favourite_ad_click = com.fixeads.olxportugal.R.array.intercom_params_favourite_ad_click;
        public static int intercom_params_favourite_search_save = com.fixeads.olxportugal.R.array.intercom_params_favourite_search_save;
        public static int intercom_params_listing_home = com.fixeads.olxportugal.R.array.intercom_params_listing_home;
        public static int intercom_params_reply_chat_sent = com.fixeads.olxportugal.R.array.intercom_params_reply_chat_sent;
        public static int intercom_params_posting_success = com.fixeads.olxportugal.R.array.intercom_params_posting_success;
        public static int intercom_params_bundles_confirmpaid = com.fixeads.olxportugal.R.array.intercom_params_bundles_confirmpaid;
        public static int intercom_params_my_olx = com.fixeads.olxportugal.R.array.intercom_params_my_olx;
        public static int intercom_params_delivery = com.fixeads.olxportugal.R.array.intercom_params_delivery;
    }
}

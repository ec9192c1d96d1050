package multipay;

/* The app's resource ids (com.fixeads.olxportugal.R) under the name the multipay (seller take rate) screens use. */
public final class R {
    public static final class string {
        public static int multipay_activate_str_payment_take_rate_title = com.fixeads.olxportugal.R.string.multipay_activate_str_payment_take_rate_title;
        public static int multipay_activate_str_new = com.fixeads.olxportugal.R.string.multipay_activate_str_new;
        public static int multipay_activate_str_product_comission_fee_template = com.fixeads.olxportugal.R.string.multipay_activate_str_product_comission_fee_template;
        public static int multipay_activate_str_product_max_comission_fee_template = com.fixeads.olxportugal.R.string.multipay_activate_str_product_max_comission_fee_template;
        public static int multipay_activate_str_product_info = com.fixeads.olxportugal.R.string.multipay_activate_str_product_info;
        public static int multipay_single_variant_features_info = com.fixeads.olxportugal.R.string.multipay_single_variant_features_info;
        public static int multipay_activate_str_features_info = com.fixeads.olxportugal.R.string.multipay_activate_str_features_info;
        public static int multipay_ads_duration = com.fixeads.olxportugal.R.string.multipay_ads_duration;
        public static int multipay_activate_str_choose_and_post_ad_template = com.fixeads.olxportugal.R.string.multipay_activate_str_choose_and_post_ad_template;
        public static int multipay_activate_str_error_message = com.fixeads.olxportugal.R.string.multipay_activate_str_error_message;
        public static int multipay_activate_confirmation = com.fixeads.olxportugal.R.string.multipay_activate_confirmation;
        public static int multipay_activate_confirmation_from_package = com.fixeads.olxportugal.R.string.multipay_activate_confirmation_from_package;
    }

    public static final class drawable {
        public static int olx_ic_tick_thin = com.fixeads.olxportugal.R.drawable.olx_ic_tick_thin;
    }
}

package app;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name these files use. */
public final class R {
    public static final class id {
        public static int adSectionImageFragment = com.fixeads.olxportugal.R.id.adSectionImageFragment;
        public static int adSectionSellerFragment = com.fixeads.olxportugal.R.id.adSectionSellerFragment;
        public static int btnMsg = com.fixeads.olxportugal.R.id.btnMsg;
        public static int code = com.fixeads.olxportugal.R.id.code;
        public static int handle = com.fixeads.olxportugal.R.id.handle;
        public static int subTitle = com.fixeads.olxportugal.R.id.subTitle;
        public static int title = com.fixeads.olxportugal.R.id.title;
        public static int codeLayout = com.fixeads.olxportugal.R.id.codeLayout;
        public static int confirmBtn = com.fixeads.olxportugal.R.id.confirmBtn;
        public static int confirmDisclaimer = com.fixeads.olxportugal.R.id.confirmDisclaimer;
        public static int confirmTitle = com.fixeads.olxportugal.R.id.confirmTitle;
        public static int contactFormContainer = com.fixeads.olxportugal.R.id.contactFormContainer;
        public static int loadingWithCircle = com.fixeads.olxportugal.R.id.loadingWithCircle;
        public static int ownerActionsContainer = com.fixeads.olxportugal.R.id.ownerActionsContainer;
        public static int toolbar = com.fixeads.olxportugal.R.id.toolbar;
        public static int webView = com.fixeads.olxportugal.R.id.webView;
        public static int deleteBtn = com.fixeads.olxportugal.R.id.deleteBtn;
    }
    public static final class layout {
        public static int activity_delivery_secure_look_up = com.fixeads.olxportugal.R.layout.activity_delivery_secure_look_up;
        public static int activity_delivery_secure_view = com.fixeads.olxportugal.R.layout.activity_delivery_secure_view;
        public static int activity_pay_in_installments = com.fixeads.olxportugal.R.layout.activity_pay_in_installments;
        public static int dialog_lanvomex_seller_change_card = com.fixeads.olxportugal.R.layout.dialog_lanvomex_seller_change_card;
        public static int fragment_acceptance_rate = com.fixeads.olxportugal.R.layout.fragment_acceptance_rate;
        public static int fragment_ad = com.fixeads.olxportugal.R.layout.fragment_ad;
        public static int installments_sipnner_item = com.fixeads.olxportugal.R.layout.installments_sipnner_item;
        public static int installments_spinner_dropdown_item = com.fixeads.olxportugal.R.layout.installments_spinner_dropdown_item;
        public static int item_delivery_card_management = com.fixeads.olxportugal.R.layout.item_delivery_card_management;
    }
    public static final class plurals {
        public static int validation_min_length_plural = com.fixeads.olxportugal.R.plurals.validation_min_length_plural;
        public static int x_ads_for_you = com.fixeads.olxportugal.R.plurals.x_ads_for_you;
    }
    public static final class string {
        public static int cp_ma_last_application_date = com.fixeads.olxportugal.R.string.cp_ma_last_application_date;
        public static int cp_ja_see_details = com.fixeads.olxportugal.R.string.cp_ja_see_details;
        public static int ad_page_copied_to_clipboard = com.fixeads.olxportugal.R.string.ad_page_copied_to_clipboard;
        public static int apply = com.fixeads.olxportugal.R.string.apply;
        public static int error_default = com.fixeads.olxportugal.R.string.error_default;
        public static int error_json_parsing = com.fixeads.olxportugal.R.string.error_json_parsing;
        public static int last_viewed_ads = com.fixeads.olxportugal.R.string.last_viewed_ads;
        public static int other_ads_from_this_seller = com.fixeads.olxportugal.R.string.other_ads_from_this_seller;
        public static int see_also = com.fixeads.olxportugal.R.string.see_also;
        public static int something_went_wrong = com.fixeads.olxportugal.R.string.something_went_wrong;
        public static int user_is_online = com.fixeads.olxportugal.R.string.user_is_online;
        public static int validation_max_length = com.fixeads.olxportugal.R.string.validation_max_length;
        public static int validation_special_characters = com.fixeads.olxportugal.R.string.validation_special_characters;
        public static int search_bar_hint = com.fixeads.olxportugal.R.string.search_bar_hint;
        public static int search_category = com.fixeads.olxportugal.R.string.search_category;
    }
}

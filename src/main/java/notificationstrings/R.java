package notificationstrings;

/* The notification settings' strings: this app's R under another name. */
public final class R {
    public static final class string {
        public static int notification_replies = com.fixeads.olxportugal.R.string.notification_replies;
        public static int notification_replies_subtitle = com.fixeads.olxportugal.R.string.notification_replies_subtitle;
        public static int notification_new_ads = com.fixeads.olxportugal.R.string.notification_new_ads;
        public static int notification_new_ads_subtitle = com.fixeads.olxportugal.R.string.notification_new_ads_subtitle;
        public static int notification_pf_discount = com.fixeads.olxportugal.R.string.notification_pf_discount;
        public static int notification_pf_discount_subtitle = com.fixeads.olxportugal.R.string.notification_pf_discount_subtitle;
        public static int notification_discount = com.fixeads.olxportugal.R.string.notification_discount;
        public static int notification_discount_subtitle = com.fixeads.olxportugal.R.string.notification_discount_subtitle;
        public static int notification_olx_hints = com.fixeads.olxportugal.R.string.notification_olx_hints;
        public static int notification_olx_hints_subtitle = com.fixeads.olxportugal.R.string.notification_olx_hints_subtitle;
        public static int marketing_consent_title = com.fixeads.olxportugal.R.string.marketing_consent_title;
        public static int marketing_consent_subtitle = com.fixeads.olxportugal.R.string.marketing_consent_subtitle;
    }
}

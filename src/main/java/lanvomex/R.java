package lanvomex;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name these files use. */
public final class R {
    public static final class id {
        public static int contactFormContainer = com.fixeads.olxportugal.R.id.contactFormContainer;
    }
    public static final class string {
        public static int delivery_how_to_change_card = com.fixeads.olxportugal.R.string.delivery_how_to_change_card;
        public static int delivery_ua_delivery_from_postbox_info_url = com.fixeads.olxportugal.R.string.delivery_ua_delivery_from_postbox_info_url;
    }
}

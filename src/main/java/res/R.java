package res;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name these files use. */
public final class R {
    public static final class id {
        public static int btnChatAndPhone = com.fixeads.olxportugal.R.id.btnChatAndPhone;
        public static int btnOpenSearch = com.fixeads.olxportugal.R.id.btnOpenSearch;
        public static int chatLimitWarning = com.fixeads.olxportugal.R.id.chatLimitWarning;
        public static int chatLoginWallViewStub = com.fixeads.olxportugal.R.id.chatLoginWallViewStub;
        public static int contactBarrier = com.fixeads.olxportugal.R.id.contactBarrier;
        public static int message = com.fixeads.olxportugal.R.id.message;
    }

    public static final class layout {
        public static int contact_form_light = com.fixeads.olxportugal.R.layout.contact_form_light;
        public static int fragment_delivery_ua_courier_details = com.fixeads.olxportugal.R.layout.fragment_delivery_ua_courier_details;
    }

    public static final class plurals {
        public static int newItems = com.fixeads.olxportugal.R.plurals.newItems;
    }

    public static final class string {
        public static int no_new_items = com.fixeads.olxportugal.R.string.no_new_items;
    }
}

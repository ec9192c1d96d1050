package localization;

/* The app's localized string resources (com.fixeads.olxportugal.R.string), under the name the code gives them. */
public final class R {
    public static final class string {
        public static int delivery_ua_date_until_time = com.fixeads.olxportugal.R.string.delivery_ua_date_until_time;
        public static int delivery_ua_until_date = com.fixeads.olxportugal.R.string.delivery_ua_until_date;
        public static int delivery_ua_until_date_time = com.fixeads.olxportugal.R.string.delivery_ua_until_date_time;
        public static int we_are_updating_app = com.fixeads.olxportugal.R.string.we_are_updating_app;
    }
    public static final class plurals {
        public static int hours = com.fixeads.olxportugal.R.plurals.hours;
        public static int services_booking_chat_message = com.fixeads.olxportugal.R.plurals.services_booking_chat_message;
        public static int services_booking_chat_message_str = com.fixeads.olxportugal.R.plurals.services_booking_chat_message_str;
    }
}

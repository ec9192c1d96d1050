package talvodor;

/* Resource ids of the services screens, by type, as the app's R names them. */
public final class R {
    public static final class string {
        public static int services_booking_check_pin_accuracy = com.fixeads.olxportugal.R.string.services_booking_check_pin_accuracy;
        public static int services_booking_pin_description_wrong_location = com.fixeads.olxportugal.R.string.services_booking_pin_description_wrong_location;
        public static int services_booking_pin_your_property = com.fixeads.olxportugal.R.string.services_booking_pin_your_property;
        public static int services_booking_pin_description_correct_location = com.fixeads.olxportugal.R.string.services_booking_pin_description_correct_location;
    }
}

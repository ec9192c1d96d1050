/*
 * Mirrors a set of the app's string resource ids under the names the booking request screens use,
 * each field holding the id of the same-named R.string entry, with no logic of its own.
 */
package bookingstrings;

/* The booking calendar's strings, as the seeker's request screens name them (the app's R under another name). */
public final class StringResources {
    /**
     * Fields are static but not final, so they are not compile-time constants: their values are
     * read from the app's R when this class initialises, and they can't serve as switch case
     * labels.
     */
    public static int services_booking_clear_dates = com.fixeads.olxportugal.R.string.services_booking_clear_dates;
    public static int services_booking_proceed = com.fixeads.olxportugal.R.string.services_booking_proceed;
    public static int services_booking_send_request = com.fixeads.olxportugal.R.string.services_booking_send_request;
    public static int services_booking_summary = com.fixeads.olxportugal.R.string.services_booking_summary;
    public static int services_booking_summary_subtitle = com.fixeads.olxportugal.R.string.services_booking_summary_subtitle;
    /**
     * Counts and prices each come in a days and a nights form; the caller picks one.
     */
    public static int services_booking_number_selected_days = com.fixeads.olxportugal.R.string.services_booking_number_selected_days;
    public static int services_booking_number_selected_nights = com.fixeads.olxportugal.R.string.services_booking_number_selected_nights;
    public static int services_booking_price_per_day = com.fixeads.olxportugal.R.string.services_booking_price_per_day;
    public static int services_booking_price_per_night = com.fixeads.olxportugal.R.string.services_booking_price_per_night;
    /**
     * Generic keys outside the services_booking prefix point at the app's shared dates and to
     * strings.
     */
    public static int dates = com.fixeads.olxportugal.R.string.dates;
    public static int to = com.fixeads.olxportugal.R.string.to;
    /**
     * The chat messages come in two accepted forms, str and itr, and one rejected form.
     */
    public static int services_booking_chat_message_str_accepted = com.fixeads.olxportugal.R.string.services_booking_chat_message_str_accepted;
    public static int services_booking_chat_message_itr_accepted = com.fixeads.olxportugal.R.string.services_booking_chat_message_itr_accepted;
    public static int services_booking_chat_message_rejected = com.fixeads.olxportugal.R.string.services_booking_chat_message_rejected;
    public static int services_booking_additional_information = com.fixeads.olxportugal.R.string.services_booking_additional_information;
    public static int services_booking_info_cta = com.fixeads.olxportugal.R.string.services_booking_info_cta;
    /**
     * Each guest kind has a label here and a matching hint entry below.
     */
    public static int services_booking_guests_adults = com.fixeads.olxportugal.R.string.services_booking_guests_adults;
    public static int services_booking_guests_children = com.fixeads.olxportugal.R.string.services_booking_guests_children;
    public static int services_booking_guests_infants = com.fixeads.olxportugal.R.string.services_booking_guests_infants;
    public static int services_booking_guests_adults_hint = com.fixeads.olxportugal.R.string.services_booking_guests_adults_hint;
    public static int services_booking_guests_children_hint = com.fixeads.olxportugal.R.string.services_booking_guests_children_hint;
    public static int services_booking_guests_infants_hint = com.fixeads.olxportugal.R.string.services_booking_guests_infants_hint;
    /**
     * Also shared with other screens: the back icon's content description.
     */
    public static int content_description_back_icon = com.fixeads.olxportugal.R.string.content_description_back_icon;
    public static int services_booking_request_details = com.fixeads.olxportugal.R.string.services_booking_request_details;
    public static int services_booking_information_response_time = com.fixeads.olxportugal.R.string.services_booking_information_response_time;
}

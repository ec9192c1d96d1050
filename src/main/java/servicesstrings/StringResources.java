package servicesstrings;

/* The services screens' strings, as the posting form's booking calendar switch names them (the app's R under another name). */
public final class StringResources {
    public static int services_booking_posting_calendar_title = com.fixeads.olxportugal.R.string.services_booking_posting_calendar_title;
    public static int services_booking_posting_calendar_subtitle = com.fixeads.olxportugal.R.string.services_booking_posting_calendar_subtitle;
}

package app;

/* This app's string resource ids (com.fixeads.olxportugal.R.string) under the name the ad page's top bar uses. */
public abstract class StringResources {
    public static int menubar_back = com.fixeads.olxportugal.R.string.menubar_back;
    public static int share_ad = com.fixeads.olxportugal.R.string.share_ad;
    public static int mark_as_favorite = com.fixeads.olxportugal.R.string.mark_as_favorite;
    public static int services_booking_new_request = com.fixeads.olxportugal.R.string.services_booking_new_request;
    public static int services_booking_occupied = com.fixeads.olxportugal.R.string.services_booking_occupied;
}

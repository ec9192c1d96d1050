package commonstrings;

/* Strings shared by many screens, as the booking calendar's header names them (the app's R under another name). */
public final class CommonStrings {
    public static int content_description_back_icon = com.fixeads.olxportugal.R.string.content_description_back_icon;
    public static int cp_ma_add_attachment = com.fixeads.olxportugal.R.string.cp_ma_add_attachment;
    public static int cp_recommendations_add_location = com.fixeads.olxportugal.R.string.cp_recommendations_add_location;
    public static int cp_dashboard_no_recommendations = com.fixeads.olxportugal.R.string.cp_dashboard_no_recommendations;
}

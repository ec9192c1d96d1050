/*
 * Maps the layout names the rating code inflates to the app's own R.layout entries. There is one
 * same-named static int per layout, set when Layouts is first initialized.
 */
package app.rating;

/* Layout resource ids of the seller badges and the ratings deep-link screens: the app's own resources, under the holder this package names. */
public abstract class Layouts {
    /**
     * These fields are not final, so they cannot be used where Java needs a constant, such as a
     * switch case label. They are read at run time instead.
     */
    public static int badge_info_ad_view = com.fixeads.olxportugal.R.layout.badge_info_ad_view;
    public static int badge_info_profile_view = com.fixeads.olxportugal.R.layout.badge_info_profile_view;
    public static int badge_view = com.fixeads.olxportugal.R.layout.badge_view;
    public static int fragment_rating_dashboard = com.fixeads.olxportugal.R.layout.fragment_rating_dashboard;
    public static int view_error = com.fixeads.olxportugal.R.layout.view_error;
    public static int view_rating_dashboard_header_detail = com.fixeads.olxportugal.R.layout.view_rating_dashboard_header_detail;
    public static int view_rating_dashboard_review_empty = com.fixeads.olxportugal.R.layout.view_rating_dashboard_review_empty;
    public static int view_rating_dashboard_review_header = com.fixeads.olxportugal.R.layout.view_rating_dashboard_review_header;
    /**
     * activity_srt_deeplinking sits among the dashboard layouts but is mapped the same way. The
     * order of fields in this class carries no meaning.
     */
    public static int activity_srt_deeplinking = com.fixeads.olxportugal.R.layout.activity_srt_deeplinking;
    public static int view_rating_bucket_experiment = com.fixeads.olxportugal.R.layout.view_rating_bucket_experiment;
    public static int view_rating = com.fixeads.olxportugal.R.layout.view_rating;
    public static int view_rating_bucket = com.fixeads.olxportugal.R.layout.view_rating_bucket;
    public static int view_rating_empty_detail = com.fixeads.olxportugal.R.layout.view_rating_empty_detail;
    public static int view_rating_shutdown_banner = com.fixeads.olxportugal.R.layout.view_rating_shutdown_banner;
    public static int view_rating_summary = com.fixeads.olxportugal.R.layout.view_rating_summary;
    /**
     * Adding a layout to the rating code means adding a field here whose R.layout partner exists,
     * or this class will not compile.
     */
    public static int view_review = com.fixeads.olxportugal.R.layout.view_review;
}

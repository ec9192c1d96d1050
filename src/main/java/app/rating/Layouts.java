package app.rating;

/* Layout resource ids of the seller badges and the ratings deep-link screens: the app's own resources, under the holder this package names. */
public abstract class Layouts {
    public static int badge_info_ad_view = com.fixeads.olxportugal.R.layout.badge_info_ad_view;
    public static int badge_info_profile_view = com.fixeads.olxportugal.R.layout.badge_info_profile_view;
    public static int badge_view = com.fixeads.olxportugal.R.layout.badge_view;
    public static int activity_srt_deeplinking = com.fixeads.olxportugal.R.layout.activity_srt_deeplinking;
}

package app.rating;

/* Drawable resource ids of the rating screens: the app's own resources, under the holder this package names. */
public abstract class RatingDrawables {
    public static int olx_ic_rating_feedback_badge_bad = com.fixeads.olxportugal.R.drawable.olx_ic_rating_feedback_badge_bad;
}

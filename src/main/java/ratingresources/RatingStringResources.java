package ratingresources;

/* The ratings module's string resource ids (com.fixeads.olxportugal.R.string) under the name these files use. */
public abstract class RatingStringResources {
    public static int rm_rating_help_url = com.fixeads.olxportugal.R.string.rm_rating_help_url;
    public static int rm_old_rating_help_url = com.fixeads.olxportugal.R.string.rm_old_rating_help_url;
}

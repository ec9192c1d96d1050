package ratingresources;

/* The ratings module's drawable ids (com.fixeads.olxportugal.R.drawable) under the name these files use. */
public abstract class RatingDrawableIds {
    public static int olx_ic_rating = com.fixeads.olxportugal.R.drawable.olx_ic_rating;
}

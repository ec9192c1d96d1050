package app.rating;

/* The ratings' data-binding variable ids (as the binding compiler numbers them, alphabetically). */
public final class BR {
    public static final int _all = 0;
    public static final int active = 1;
    public static final int onActionClick = 2;
    public static final int onHeaderClick = 3;
    public static final int onItemClick = 4;
    public static final int onNegativeFilterClick = 5;
    public static final int onPositiveFilterClick = 6;
    public static final int rating = 7;
    public static final int ratingInfo = 8;
    public static final int selected = 9;
    public static final int state = 10;
    public static final int visible = 11;
    // The rating card's variables (RatingSummaryBindingImpl), numbered after the others.
    public static final int primaryAction = 12;
    public static final int ratingAvailable = 13;
    public static final int ratingVisible = 14;
    public static final int secondaryAction = 15;
    // The rating bars' progress drawable, which RatingProgressView reads from this holder.
    public static int olx_rating_slider = com.fixeads.olxportugal.R.drawable.olx_rating_slider;
}

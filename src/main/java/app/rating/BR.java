package app.rating;

/* The rating dashboard rows' data-binding variable ids (as the binding compiler numbers them, alphabetically). */
public final class BR {
    public static final int _all = 0;
    public static final int onHeaderClick = 1;
    public static final int onNegativeFilterClick = 2;
    public static final int onPositiveFilterClick = 3;
    public static final int state = 4;
}

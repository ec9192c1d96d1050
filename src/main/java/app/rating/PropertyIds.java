package app.rating;

/* The rating dashboard's and error view's data-binding variable ids (as the binding compiler numbers them, alphabetically). */
public final class PropertyIds {
    public static final int _all = 0;
    public static final int retryAction = 1;
    public static final int viewModel = 2;
    // The review row's variables (RatingItemBinding), numbered after the others.
    public static final int item = 3;
    public static final int locale = 4;
}

package app.rating;

/* Styleable attributes of the seller badges: the app's own resources, under the holder this package names. */
public abstract class Styleables {
    public static int[] BadgeView = com.fixeads.olxportugal.R.styleable.BadgeView;
    public static int BadgeView_textSize = com.fixeads.olxportugal.R.styleable.BadgeView_textSize;
}

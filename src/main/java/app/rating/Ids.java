package app.rating;

/* View ids of the seller badges and the ratings deep-link screens: the app's own resources, under the holder this package names. */
public abstract class Ids {
    public static int badgeCount = com.fixeads.olxportugal.R.id.badgeCount;
    public static int badgeDescription = com.fixeads.olxportugal.R.id.badgeDescription;
    public static int badgeIcon = com.fixeads.olxportugal.R.id.badgeIcon;
    public static int badgeView = com.fixeads.olxportugal.R.id.badgeView;
    public static int loader_content = com.fixeads.olxportugal.R.id.loader_content;
}

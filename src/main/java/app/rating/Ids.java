package app.rating;

/* View ids of the seller badges and the ratings deep-link screens: the app's own resources, under the holder this package names. */
public abstract class Ids {
    public static int badgeCount = com.fixeads.olxportugal.R.id.badgeCount;
    public static int badgeDescription = com.fixeads.olxportugal.R.id.badgeDescription;
    public static int badgeIcon = com.fixeads.olxportugal.R.id.badgeIcon;
    public static int badgeView = com.fixeads.olxportugal.R.id.badgeView;
    public static int errorImage = com.fixeads.olxportugal.R.id.errorImage;
    public static int errorTitle = com.fixeads.olxportugal.R.id.errorTitle;
    public static int errorDesc = com.fixeads.olxportugal.R.id.errorDesc;
    public static int divider = com.fixeads.olxportugal.R.id.divider;
    public static int divider1 = com.fixeads.olxportugal.R.id.divider1;
    public static int feedbackTitle = com.fixeads.olxportugal.R.id.feedbackTitle;
    public static int visibilityText = com.fixeads.olxportugal.R.id.visibilityText;
    public static int filterTitle = com.fixeads.olxportugal.R.id.filterTitle;
    public static int filterGroup = com.fixeads.olxportugal.R.id.filterGroup;
    public static int loader_content = com.fixeads.olxportugal.R.id.loader_content;
    public static int imgInfoBoxIcon = com.fixeads.olxportugal.R.id.imgInfoBoxIcon;
}

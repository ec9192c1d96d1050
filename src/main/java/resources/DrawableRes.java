package resources;

/* Drawable resource ids of this app (com.fixeads.olxportugal.R.drawable) that the offline payment confirmation uses. */
public abstract class DrawableRes {
    public static int ic_success_offline = com.fixeads.olxportugal.R.drawable.ic_success_offline;
    public static int ic_wrong = com.fixeads.olxportugal.R.drawable.ic_wrong;
    public static int confirmation_success_bg = com.fixeads.olxportugal.R.drawable.confirmation_success_bg;
    public static int confirmation_error_bg = com.fixeads.olxportugal.R.drawable.confirmation_error_bg;
}

package adpreview;

/* String ids of the ad preview, under the name AdPreviewHolder gives them. */
public abstract class StringRes {
    public static int simple_user_location_template = com.fixeads.olxportugal.R.string.simple_user_location_template;
}

package drawables;

/* Drawable resource ids of the rating form: the app's own resources, under the holder this package names. */
public abstract class DrawableResources {
    public static int olx_ic_celebration = com.fixeads.olxportugal.R.drawable.olx_ic_celebration;
    public static int olx_ic_cv_doc = com.fixeads.olxportugal.R.drawable.olx_ic_cv_doc;
    public static int ic_info = com.fixeads.olxportugal.R.drawable.ic_info;
    public static int ic_download = com.fixeads.olxportugal.R.drawable.ic_download;
    public static int ic_invoice = com.fixeads.olxportugal.R.drawable.ic_invoice;
}

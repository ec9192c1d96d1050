package resources;

/* Dimension resource ids of this app under the name these files use. */
public abstract class DimenRes {
    public static int ad_details_gallery_item_height = com.fixeads.olxportugal.R.dimen.ad_details_gallery_item_height;
}

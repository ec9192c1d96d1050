package images;

/* Drawable resource ids of the ratings images: the app's own resources, under the holder this package names. */
public abstract class ImageResources {
    public static int olx_ic_o_noimg_with_padding = com.fixeads.olxportugal.R.drawable.olx_ic_o_noimg_with_padding;
    public static int olx_ic_rating = com.fixeads.olxportugal.R.drawable.olx_ic_rating;
    public static int olx_ic_x_noimg_with_padding = com.fixeads.olxportugal.R.drawable.olx_ic_x_noimg_with_padding;
}

package addetails;

import com.fixeads.olxportugal.R;

/* The ad page's dimensions, under the name AdFavoriteController gives them. */
public abstract class AdDimens {
    public static int ad_image_height = R.dimen.ad_image_height;
}

package addetails;

import com.fixeads.olxportugal.R;

/* The ad page's view ids, under the name AdFavoriteController gives them. */
public abstract class IdRes {
    public static int floatingFavoriteButton = R.id.floatingFavoriteButton;
    public static int ad_details_price_title = R.id.ad_details_price_title;
}

package stringres;

import com.fixeads.olxportugal.R;

/** String resource ids of the my-ads list: this app's R under another name, like app/drawable/Dimens.java. */
public abstract class Strings {
    public static int ad_short_date_today = R.string.ad_short_date_today;
    public static int ad_short_date_yesterday = R.string.ad_short_date_yesterday;
    public static int ad_date_any_day = R.string.ad_date_any_day;
    public static int my_ads_faster_delivery_banner = R.string.my_ads_faster_delivery_banner;
}

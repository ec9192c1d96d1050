package adresources;

import com.fixeads.olxportugal.R;

/* The ad page's string ids, under the name the car report section gives them. */
public abstract class StringRes {
    public static int ad_car_report_landing_url = R.string.ad_car_report_landing_url;
    public static int ad_car_report_search_url = R.string.ad_car_report_search_url;
}

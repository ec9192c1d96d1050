package adpreview;

/* Layout ids of the ad preview's parts, under the name AdPreviewHolder gives them. */
public abstract class LayoutIds {
    public static int partial_ad_details_job = com.fixeads.olxportugal.R.layout.partial_ad_details_job;
    public static int partial_ad_fragment_user_details = com.fixeads.olxportugal.R.layout.partial_ad_fragment_user_details;
    public static int ad_param_business_tag = com.fixeads.olxportugal.R.layout.ad_param_business_tag;
    public static int ad_param_tag = com.fixeads.olxportugal.R.layout.ad_param_tag;
    public static int ad_param_delivery = com.fixeads.olxportugal.R.layout.ad_param_delivery;
}

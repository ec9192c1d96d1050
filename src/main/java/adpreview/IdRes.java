/*
 * Hands the ad preview the view ids of its layout, each public static field copying one id from
 * the app's generated R.id class under the same name. The fields are static but not final, so each
 * gets its value when the class is first initialized rather than being inlined where it is read.
 * Java code therefore cannot use them as switch case labels, and an assignment to one from
 * anywhere changes it for every later reader. The class is abstract and holds nothing but these
 * fields, so it serves only as a holder and cannot be instantiated directly.
 */
package adpreview;

/* View ids of the ad preview's layout (fragment_ad_preview), under the name AdPreviewHolder gives them. */
public abstract class IdRes {
    /**
     * Each name matches its R.id name exactly, keeping the layout's mix of snake_case and
     * camelCase, so renaming or removing an id in the layout must be matched here or this class
     * stops compiling.
     */
    public static int about_business_seller_section = com.fixeads.olxportugal.R.id.about_business_seller_section;
    public static int adDescription = com.fixeads.olxportugal.R.id.adDescription;
    public static int adDescriptionSeparator = com.fixeads.olxportugal.R.id.adDescriptionSeparator;
    public static int adDetailsPhotoCounter = com.fixeads.olxportugal.R.id.adDetailsPhotoCounter;
    public static int adDetailsPhotoCounterContainer = com.fixeads.olxportugal.R.id.adDetailsPhotoCounterContainer;
    public static int adIdText = com.fixeads.olxportugal.R.id.adIdText;
    public static int adMapSeparator = com.fixeads.olxportugal.R.id.adMapSeparator;
    public static int adScrollContent = com.fixeads.olxportugal.R.id.adScrollContent;
    public static int adViewsText = com.fixeads.olxportugal.R.id.adViewsText;
    public static int btnMap = com.fixeads.olxportugal.R.id.btnMap;
    public static int btnReport = com.fixeads.olxportugal.R.id.btnReport;
    public static int btnUserClickableLayout = com.fixeads.olxportugal.R.id.btnUserClickableLayout;
    public static int circleIndicator = com.fixeads.olxportugal.R.id.circleIndicator;
    public static int cityName = com.fixeads.olxportugal.R.id.cityName;
    public static int closed_ad_layer = com.fixeads.olxportugal.R.id.closed_ad_layer;
    public static int distance = com.fixeads.olxportugal.R.id.distance;
    public static int fullAdContainer = com.fixeads.olxportugal.R.id.fullAdContainer;
    public static int galleryPager = com.fixeads.olxportugal.R.id.galleryPager;
    public static int gdprPreviewView = com.fixeads.olxportugal.R.id.gdprPreviewView;
    public static int jobsDetailsViewHolder = com.fixeads.olxportugal.R.id.jobsDetailsViewHolder;
    public static int label_date = com.fixeads.olxportugal.R.id.label_date;
    public static int linkUserAds = com.fixeads.olxportugal.R.id.linkUserAds;
    public static int nophoto = com.fixeads.olxportugal.R.id.nophoto;
    public static int previous_price_beside = com.fixeads.olxportugal.R.id.previous_price_beside;
    public static int previous_price_container = com.fixeads.olxportugal.R.id.previous_price_container;
    public static int price = com.fixeads.olxportugal.R.id.price;
    public static int priceContainer = com.fixeads.olxportugal.R.id.priceContainer;
    public static int price_details = com.fixeads.olxportugal.R.id.price_details;
    public static int ratingContainer = com.fixeads.olxportugal.R.id.ratingContainer;
    public static int regionName = com.fixeads.olxportugal.R.id.regionName;
    public static int salary_type = com.fixeads.olxportugal.R.id.salary_type;
    public static int tagsView = com.fixeads.olxportugal.R.id.tagsView;
    public static int text_expander = com.fixeads.olxportugal.R.id.text_expander;
    public static int text_expander_msg = com.fixeads.olxportugal.R.id.text_expander_msg;
    /**
     * title resolves against the app's own R class, as every line here does through the full
     * package name, and not against the platform's android.R.id.title.
     */
    public static int title = com.fixeads.olxportugal.R.id.title;
    public static int tvExpandable = com.fixeads.olxportugal.R.id.tvExpandable;
    public static int userRowViewHolder = com.fixeads.olxportugal.R.id.userRowViewHolder;
}

package app.res;

/* View resource ids of this app (com.fixeads.olxportugal.R.id). */
public abstract class IdRes {
    public static int adCompatibilityBatchContainer = com.fixeads.olxportugal.R.id.adCompatibilityBatchContainer;
    public static int adCompatibilityContainer = com.fixeads.olxportugal.R.id.adCompatibilityContainer;
    public static int adDescriptionSeparator = com.fixeads.olxportugal.R.id.adDescriptionSeparator;
    public static int adDetailsSeparator = com.fixeads.olxportugal.R.id.adDetailsSeparator;
    public static int adIdViews = com.fixeads.olxportugal.R.id.adIdViews;
    public static int adLinkBaxterAdvertisement = com.fixeads.olxportugal.R.id.adLinkBaxterAdvertisement;
    public static int adLinkContainer = com.fixeads.olxportugal.R.id.adLinkContainer;
    public static int adMap = com.fixeads.olxportugal.R.id.adMap;
    public static int adMapSeparator = com.fixeads.olxportugal.R.id.adMapSeparator;
    public static int adMessage = com.fixeads.olxportugal.R.id.adMessage;
    public static int adScrollContent = com.fixeads.olxportugal.R.id.adScrollContent;
    public static int adSectionSellerFragment = com.fixeads.olxportugal.R.id.adSectionSellerFragment;
    public static int adSpecializations = com.fixeads.olxportugal.R.id.adSpecializations;
    public static int adTopBar = com.fixeads.olxportugal.R.id.adTopBar;
    public static int ad_description = com.fixeads.olxportugal.R.id.ad_description;
    public static int ad_details_price_title = com.fixeads.olxportugal.R.id.ad_details_price_title;
    public static int ad_section_baxter_under_parameters = com.fixeads.olxportugal.R.id.ad_section_baxter_under_parameters;
    public static int ad_section_parameters = com.fixeads.olxportugal.R.id.ad_section_parameters;
    public static int ad_sliders = com.fixeads.olxportugal.R.id.ad_sliders;
    public static int chatBar = com.fixeads.olxportugal.R.id.chatBar;
    public static int compatibilityTopInfo = com.fixeads.olxportugal.R.id.compatibilityTopInfo;
    public static int deliveryContainer = com.fixeads.olxportugal.R.id.deliveryContainer;
    public static int deliveryDivider = com.fixeads.olxportugal.R.id.deliveryDivider;
    public static int deliverySkeleton = com.fixeads.olxportugal.R.id.deliverySkeleton;
    public static int deliveryUaContainer = com.fixeads.olxportugal.R.id.deliveryUaContainer;
    public static int floatingFavoriteButton = com.fixeads.olxportugal.R.id.floatingFavoriteButton;
    public static int lanvomex_btn_first = com.fixeads.olxportugal.R.id.lanvomex_btn_first;
    public static int medicalWarningBannerStub = com.fixeads.olxportugal.R.id.medicalWarningBannerStub;
    public static int meldaVel = com.fixeads.olxportugal.R.id.meldaVel;
    public static int meldaVelSeparator = com.fixeads.olxportugal.R.id.meldaVelSeparator;
    public static int reportAdViewStub = com.fixeads.olxportugal.R.id.reportAdViewStub;
    public static int trader_info_consumer_rights = com.fixeads.olxportugal.R.id.trader_info_consumer_rights;
    public static int trader_info_consumer_rights_separator = com.fixeads.olxportugal.R.id.trader_info_consumer_rights_separator;
    public static int breakdownTitle = com.fixeads.olxportugal.R.id.breakdownTitle;
    public static int priceDelimiter = com.fixeads.olxportugal.R.id.priceDelimiter;
    public static int whatSellerSeeTitle = com.fixeads.olxportugal.R.id.whatSellerSeeTitle;
    public static int whatSellerSeeDescription = com.fixeads.olxportugal.R.id.whatSellerSeeDescription;
    public static int buyerTitle = com.fixeads.olxportugal.R.id.buyerTitle;
    public static int buyerDescription = com.fixeads.olxportugal.R.id.buyerDescription;
    public static int guideline3 = com.fixeads.olxportugal.R.id.guideline3;
}

package postad;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name PostAdFormController uses. */
public final class R {
    public static final class id {
        public static int aboutItem = com.fixeads.olxportugal.R.id.aboutItem;
        public static int aboutYou = com.fixeads.olxportugal.R.id.aboutYou;
        public static int aiBanner = com.fixeads.olxportugal.R.id.aiBanner;
        public static int aiLoader = com.fixeads.olxportugal.R.id.aiLoader;
        public static int categoryChooser = com.fixeads.olxportugal.R.id.categoryChooser;
        public static int categorySelected = com.fixeads.olxportugal.R.id.categorySelected;
        public static int contact = com.fixeads.olxportugal.R.id.contact;
        public static int contactDetailsLabel = com.fixeads.olxportugal.R.id.contactDetailsLabel;
        public static int contactPersonView = com.fixeads.olxportugal.R.id.contactPersonView;
        public static int container = com.fixeads.olxportugal.R.id.container;
        public static int descriptionView = com.fixeads.olxportugal.R.id.descriptionView;
        public static int donorVehicleContainer = com.fixeads.olxportugal.R.id.donorVehicleContainer;
        public static int emailView = com.fixeads.olxportugal.R.id.emailView;
        public static int gdprView = com.fixeads.olxportugal.R.id.gdprView;
        public static int itemSection = com.fixeads.olxportugal.R.id.itemSection;
        public static int jobsDescriptionView = com.fixeads.olxportugal.R.id.jobsDescriptionView;
        public static int locationChooser = com.fixeads.olxportugal.R.id.locationChooser;
        public static int locationLabel = com.fixeads.olxportugal.R.id.locationLabel;
        public static int mapContainer = com.fixeads.olxportugal.R.id.mapContainer;
        public static int offerSeekChooser = com.fixeads.olxportugal.R.id.offerSeekChooser;
        public static int omnibusInfo = com.fixeads.olxportugal.R.id.omnibusInfo;
        public static int phoneNumberView = com.fixeads.olxportugal.R.id.phoneNumberView;
        public static int postAdBtn = com.fixeads.olxportugal.R.id.postAdBtn;
        public static int postAdContainer = com.fixeads.olxportugal.R.id.postAdContainer;
        public static int postAdIndicator = com.fixeads.olxportugal.R.id.postAdIndicator;
        public static int previewAdBtn = com.fixeads.olxportugal.R.id.previewAdBtn;
        public static int privateBusinessChooser = com.fixeads.olxportugal.R.id.privateBusinessChooser;
        public static int submitContainer = com.fixeads.olxportugal.R.id.submitContainer;
        public static int suggestionParams = com.fixeads.olxportugal.R.id.suggestionParams;
        public static int titleView = com.fixeads.olxportugal.R.id.titleView;
    }
    public static final class string {
        public static int donor_vehicle_title = com.fixeads.olxportugal.R.string.donor_vehicle_title;
        public static int post_ad_description_hint = com.fixeads.olxportugal.R.string.post_ad_description_hint;
        public static int contact_details_label = com.fixeads.olxportugal.R.string.contact_details_label;
        public static int location_label = com.fixeads.olxportugal.R.string.location_label;
        public static int gdpr_tooltip = com.fixeads.olxportugal.R.string.gdpr_tooltip;
    }
}

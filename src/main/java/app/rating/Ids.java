/*
 * Gives the rating package the app's view ids under the names its code uses. Each field copies the
 * same-named entry of com.fixeads.olxportugal.R.id when Ids is first initialized.
 */
package app.rating;

/* View ids of the seller badges and the ratings deep-link screens: the app's own resources, under the holder this package names. */
public abstract class Ids {
    /**
     * The fields are static but not final, so they are not compile-time constants and cannot serve
     * as switch case labels or annotation values. Each right-hand side must exist in the app's R,
     * so removing or renaming an id there stops this class from compiling.
     */
    public static int action_rate_seller = com.fixeads.olxportugal.R.id.action_rate_seller;
    public static int badgeCount = com.fixeads.olxportugal.R.id.badgeCount;
    public static int badgeDescription = com.fixeads.olxportugal.R.id.badgeDescription;
    public static int badgeIcon = com.fixeads.olxportugal.R.id.badgeIcon;
    public static int badgeView = com.fixeads.olxportugal.R.id.badgeView;
    public static int errorImage = com.fixeads.olxportugal.R.id.errorImage;
    public static int errorTitle = com.fixeads.olxportugal.R.id.errorTitle;
    public static int errorDesc = com.fixeads.olxportugal.R.id.errorDesc;
    /**
     * divider and divider1 are distinct resources, and each field maps only to its own same-named
     * id.
     */
    public static int divider = com.fixeads.olxportugal.R.id.divider;
    public static int divider1 = com.fixeads.olxportugal.R.id.divider1;
    public static int feedbackTitle = com.fixeads.olxportugal.R.id.feedbackTitle;
    public static int visibilityText = com.fixeads.olxportugal.R.id.visibilityText;
    public static int filterTitle = com.fixeads.olxportugal.R.id.filterTitle;
    public static int filterGroup = com.fixeads.olxportugal.R.id.filterGroup;
    /**
     * These ints come from the app's resource build and may change when resources change. They
     * suit lookups in the running app, not saved state.
     */
    public static int loader_content = com.fixeads.olxportugal.R.id.loader_content;
    public static int imgInfoBoxIcon = com.fixeads.olxportugal.R.id.imgInfoBoxIcon;
    public static int boughtButton = com.fixeads.olxportugal.R.id.boughtButton;
    public static int boughtTitle = com.fixeads.olxportugal.R.id.boughtTitle;
    public static int nextButton = com.fixeads.olxportugal.R.id.nextButton;
    public static int unboughtButton = com.fixeads.olxportugal.R.id.unboughtButton;
    public static int descView = com.fixeads.olxportugal.R.id.descView;
    public static int scrollView = com.fixeads.olxportugal.R.id.scrollView;
    public static int textInputCharCount = com.fixeads.olxportugal.R.id.textInputCharCount;
    public static int textInputField = com.fixeads.olxportugal.R.id.textInputField;
    public static int titleView = com.fixeads.olxportugal.R.id.titleView;
    public static int adImageView = com.fixeads.olxportugal.R.id.adImageView;
    public static int descriptionView = com.fixeads.olxportugal.R.id.descriptionView;
    public static int imageContainer = com.fixeads.olxportugal.R.id.imageContainer;
    public static int learnMoreButton = com.fixeads.olxportugal.R.id.learnMoreButton;
    public static int rateExperienceButton = com.fixeads.olxportugal.R.id.rateExperienceButton;
    public static int sellerProfileView = com.fixeads.olxportugal.R.id.sellerProfileView;
    public static int ratingFace = com.fixeads.olxportugal.R.id.ratingFace;
    public static int ratingSlider = com.fixeads.olxportugal.R.id.ratingSlider;
    public static int ratingText = com.fixeads.olxportugal.R.id.ratingText;
    public static int barrier = com.fixeads.olxportugal.R.id.barrier;
    /**
     * ratingTitle ends the list. A new view id used by the rating code is added here as another
     * same-named field copied from R.id.
     */
    public static int ratingTitle = com.fixeads.olxportugal.R.id.ratingTitle;
}

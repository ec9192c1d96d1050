package invoice;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name that the invoice bindings import. */
public final class R {
    public static final class id {
        public static int desc1 = com.fixeads.olxportugal.R.id.desc1;
        public static int desc2 = com.fixeads.olxportugal.R.id.desc2;
        public static int desc3 = com.fixeads.olxportugal.R.id.desc3;
        public static int expandedViews = com.fixeads.olxportugal.R.id.expandedViews;
        public static int image = com.fixeads.olxportugal.R.id.image;
        public static int readLess = com.fixeads.olxportugal.R.id.readLess;
        public static int readMore = com.fixeads.olxportugal.R.id.readMore;
        public static int title = com.fixeads.olxportugal.R.id.title;
        public static int featuresToggle = com.fixeads.olxportugal.R.id.featuresToggle;
        public static int guideEnd = com.fixeads.olxportugal.R.id.guideEnd;
        public static int guideStart = com.fixeads.olxportugal.R.id.guideStart;
        public static int separator = com.fixeads.olxportugal.R.id.separator;
        public static int variantCategories = com.fixeads.olxportugal.R.id.variantCategories;
        public static int variantDiscountPercent = com.fixeads.olxportugal.R.id.variantDiscountPercent;
        public static int variantFeatures = com.fixeads.olxportugal.R.id.variantFeatures;
        public static int variantFeaturesCollapsed = com.fixeads.olxportugal.R.id.variantFeaturesCollapsed;
        public static int variantFeaturesInfo = com.fixeads.olxportugal.R.id.variantFeaturesInfo;
        public static int variantHistoricallyLowestPrice = com.fixeads.olxportugal.R.id.variantHistoricallyLowestPrice;
        public static int variantOriginalPrice = com.fixeads.olxportugal.R.id.variantOriginalPrice;
        public static int variantPrice = com.fixeads.olxportugal.R.id.variantPrice;
        public static int variantTakeRate = com.fixeads.olxportugal.R.id.variantTakeRate;
        public static int variantTakeRateActionButton = com.fixeads.olxportugal.R.id.variantTakeRateActionButton;
        public static int variantTakeRateCommissionHint = com.fixeads.olxportugal.R.id.variantTakeRateCommissionHint;
        public static int variantTakeRateCommissionInfo = com.fixeads.olxportugal.R.id.variantTakeRateCommissionInfo;
        public static int variantTakeRateCommissionLabel = com.fixeads.olxportugal.R.id.variantTakeRateCommissionLabel;
        public static int variantUnitPrice = com.fixeads.olxportugal.R.id.variantUnitPrice;
        public static int variantZone = com.fixeads.olxportugal.R.id.variantZone;
    }

    public static final class layout {
        public static int invoice_expandable_description = com.fixeads.olxportugal.R.layout.invoice_expandable_description;
    }
}

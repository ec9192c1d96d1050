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
        public static int _invoiceCompanyNameTitle = com.fixeads.olxportugal.R.id._invoiceCompanyNameTitle;
        public static int _invoiceContentContainer = com.fixeads.olxportugal.R.id._invoiceContentContainer;
        public static int _invoiceEmailTitle = com.fixeads.olxportugal.R.id._invoiceEmailTitle;
        public static int _invoiceFirstNameTitle = com.fixeads.olxportugal.R.id._invoiceFirstNameTitle;
        public static int _invoiceHeader = com.fixeads.olxportugal.R.id._invoiceHeader;
        public static int _invoiceLastNameTitle = com.fixeads.olxportugal.R.id._invoiceLastNameTitle;
        public static int _invoiceLegalInfo = com.fixeads.olxportugal.R.id._invoiceLegalInfo;
        public static int _invoiceLocationTitle = com.fixeads.olxportugal.R.id._invoiceLocationTitle;
        public static int _invoicePhoneTitle = com.fixeads.olxportugal.R.id._invoicePhoneTitle;
        public static int _invoiceRegistrationNoTitle = com.fixeads.olxportugal.R.id._invoiceRegistrationNoTitle;
        public static int _invoiceTypeSelectorTitle = com.fixeads.olxportugal.R.id._invoiceTypeSelectorTitle;
        public static int _invoiceVatNoTitle = com.fixeads.olxportugal.R.id._invoiceVatNoTitle;
        public static int invoiceAddress = com.fixeads.olxportugal.R.id.invoiceAddress;
        public static int invoiceAddressLayout = com.fixeads.olxportugal.R.id.invoiceAddressLayout;
        public static int invoiceAddressTitle = com.fixeads.olxportugal.R.id.invoiceAddressTitle;
        public static int invoiceBusinessGroup = com.fixeads.olxportugal.R.id.invoiceBusinessGroup;
        public static int invoiceBusinessType = com.fixeads.olxportugal.R.id.invoiceBusinessType;
        public static int invoiceCompanyName = com.fixeads.olxportugal.R.id.invoiceCompanyName;
        public static int invoiceCompanyNameLayout = com.fixeads.olxportugal.R.id.invoiceCompanyNameLayout;
        public static int invoiceCompanyNamePrefix = com.fixeads.olxportugal.R.id.invoiceCompanyNamePrefix;
        public static int invoiceContentContainer = com.fixeads.olxportugal.R.id.invoiceContentContainer;
        public static int invoiceEmail = com.fixeads.olxportugal.R.id.invoiceEmail;
        public static int invoiceEmailLayout = com.fixeads.olxportugal.R.id.invoiceEmailLayout;
        public static int invoiceFirstName = com.fixeads.olxportugal.R.id.invoiceFirstName;
        public static int invoiceFirstNameLayout = com.fixeads.olxportugal.R.id.invoiceFirstNameLayout;
        public static int invoiceLastName = com.fixeads.olxportugal.R.id.invoiceLastName;
        public static int invoiceLastNameLayout = com.fixeads.olxportugal.R.id.invoiceLastNameLayout;
        public static int invoiceLoading = com.fixeads.olxportugal.R.id.invoiceLoading;
        public static int invoiceLocation = com.fixeads.olxportugal.R.id.invoiceLocation;
        public static int invoiceLocationLayout = com.fixeads.olxportugal.R.id.invoiceLocationLayout;
        public static int invoicePhone = com.fixeads.olxportugal.R.id.invoicePhone;
        public static int invoicePhoneLayout = com.fixeads.olxportugal.R.id.invoicePhoneLayout;
        public static int invoicePrivateType = com.fixeads.olxportugal.R.id.invoicePrivateType;
        public static int invoiceRegistrationNo = com.fixeads.olxportugal.R.id.invoiceRegistrationNo;
        public static int invoiceRegistrationNoLayout = com.fixeads.olxportugal.R.id.invoiceRegistrationNoLayout;
        public static int invoiceRegistrationNoPostfix = com.fixeads.olxportugal.R.id.invoiceRegistrationNoPostfix;
        public static int invoiceRegistrationNoPrefix1 = com.fixeads.olxportugal.R.id.invoiceRegistrationNoPrefix1;
        public static int invoiceRegistrationNoPrefix2 = com.fixeads.olxportugal.R.id.invoiceRegistrationNoPrefix2;
        public static int invoiceSubmitButton = com.fixeads.olxportugal.R.id.invoiceSubmitButton;
        public static int invoiceTypeSelector = com.fixeads.olxportugal.R.id.invoiceTypeSelector;
        public static int invoiceVatNo = com.fixeads.olxportugal.R.id.invoiceVatNo;
        public static int invoiceVatNoLayout = com.fixeads.olxportugal.R.id.invoiceVatNoLayout;
        public static int invoiceVatNoPrefix = com.fixeads.olxportugal.R.id.invoiceVatNoPrefix;
        public static int warningBanner = com.fixeads.olxportugal.R.id.warningBanner;
    }

    public static final class layout {
        public static int invoice_expandable_description = com.fixeads.olxportugal.R.layout.invoice_expandable_description;
    }
}

/*
 * Declares the receiver types every feature part builds on, and the five interfaces that join
 * those parts. Each scope exposes the AppComponent plus the Android object it is bound to: nothing
 * more for singletons, an Activity for screens, an Activity and a Fragment for fragments, a View
 * for views, and a SavedStateHandle for view models. The parts' default methods read these through
 * this. Singletons, Screens, Fragments, Views and ViewModels each extend many parts, so one class
 * implementing a joined interface supplies these properties once and inherits every part's
 * injectors and providers. ViewModels also merges the parts' creator maps into one.
 */
package app.injection.parts

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.injection.AppComponent

/*
 * The scopes of AppComponent, each the sum of what the files beside this one add to it, so that
 * they are joined to the component without touching each other's lines.
 */

interface SingletonScope {
    /**
     * The singleton scope's only member: parts here reach every provider through app, as
     * ResultRowsAndTilesSingletons does when its getters call app.featureFlags() or
     * app.observedAdsRepository() on each read.
     */
    val app: AppComponent
}

interface ScreenScope {
    /**
     * Every scope declares app with the same name and type, so when many parts are joined in one
     * interface these declarations merge into a single abstract property that the implementing
     * class overrides once.
     */
    val app: AppComponent
    /**
     * In RatingPushDeeplinkScreens the inject method's parameter is also named activity, so inside
     * that method the parameter shadows this property.
     */
    val activity: Activity
}

interface FragmentScopeBase {
    val app: AppComponent
    val activity: Activity
    /**
     * A fragment scope carries both its host activity and the fragment; the injectors in
     * RecommendationAndPreferredJobFragments work on their method parameters instead.
     */
    val fragment: Fragment
}

interface ViewScopeBase {
    val app: AppComponent
    /**
     * The view scope has no activity property; everything beyond the view comes from app.
     */
    val view: View
}

interface ViewModelScopeBase {
    val app: AppComponent
    /**
     * This handle is read when a creator lambda runs, not when the map is built.
     * ReceivedRatingsViewModels and ScreeningQuestionsViewModels pass it straight into their view
     * models, so every view model created from one ViewModels object receives that object's single
     * handle.
     */
    val savedStateHandle: SavedStateHandle
}

/**
 * Each entry maps a view model class to a no-argument factory. Building the map constructs
 * nothing; a lambda builds its view model, and resolves its app providers, only when invoked. Keys
 * are Class objects, so an entry answers only for that exact class and not for its subclasses.
 */
typealias ViewModelCreators = Map<Class<out ViewModel>, () -> ViewModel>

/**
 * Some parts also extend library dependency interfaces (ResultRowsAndTilesSingletons extends
 * GridAd.GridDependencies, SmallAd.Dependencies and others), so an object implementing Singletons
 * is of those types too. If two parts gave the same member different default bodies, Kotlin would
 * require an explicit override here.
 */
interface Singletons : AppFoundationSingletons, DesignThemeSingletons, AppShellSingletons, AppStartSingletons, BrowseListingsSingletons, AdViewingSingletons, AdPostingSingletons, MyAdsSingletons, MonetizationSingletons, ChatSingletons, CandidateProfileSingletons, JobApplySingletons, JobAdsAndEmployersSingletons, DeliverySingletons, RatingsAndReviewsSingletons, AccountsAndLoginSingletons, ServicesAndBookingsSingletons, PushAndNotificationHubSingletons, TrackingAndExperimentsSingletons, DeliverySettingsAndTransactionsSingletons, AccountTabMenuSingletons, DistanceFormatterSingletons, AdViewsEntryPointSingletons, ResultRowsAndTilesSingletons, SellerRatingCacheSingletons, CheckoutPhoneVerificationSingletons, AdCardExperimentsSingletons, CarPartsConfigurationSingletons, CarPartsWidgetSingletons, PostingPhotoRowSingletons, DeliveryPostingSectionSingletons, CarPartsCompatibilityWidgetSingletons

/**
 * The parts' inject methods become overloads on one interface, told apart by parameter type:
 * ReceivedRatingsScreens alone adds inject for RatingsHelpActivity, MyReceivedRatingsActivity and
 * ImproveRatingActivity. Two parts overriding inject for the same activity type would clash and
 * need resolving here.
 */
interface Screens : AppFoundationScreens, DesignThemeScreens, AppShellScreens, AppStartScreens, DeepLinkingScreens, AboutAppScreens, WebViewerScreens, AccountConfirmationScreens, BrowseListingsScreens, AdViewingScreens, AdPostingScreens, MyAdsScreens, MonetizationScreens, ChatScreens, CandidateProfileScreens, JobApplyScreens, JobAdsAndEmployersScreens, DeliveryScreens, RatingsAndReviewsScreens, AccountsAndLoginScreens, ServicesAndBookingsScreens, PushAndNotificationHubScreens, TrackingAndExperimentsScreens, FavoritesTabScreens, CiamLoginScreens, NotificationSettingsScreens, Dac7FormScreens, AdPhotosGalleryScreens, FundsExplanationScreens, AdAndUserReportsScreens, SuggestionsAndCategoryChooserScreens, AdStatisticsScreens, TransactionDetailsAndRateScreens, AccountSettingsScreens, LocationAndFiltersScreens, MyAdsListAndActionsScreens, WalletAndInvoicesScreens, SellerPhonesAndBreakdownScreens, BookingBlockCalendarScreens, PendingAndPlacedRatingsScreens, ReceivedRatingsScreens, CatalogueSuggestionsScreens, JobPostingAuthScreens, PurchasedPackagesScreens, RatingDashboardScreens, ScreeningQuestionsScreens, BulkAdActionsScreens, TransactionFeedbackScreens, BookingRequestCalendarScreens, PayFlowScreens, ConversationAndInputActionsScreens, PropertyLocationMapScreens, AdBuyOptionsScreens, UserProfilePageScreens, PostAdFormScreens, PromoteAdScreens, AttachmentsGalleryScreens, InstallmentsPaymentScreens, ConversationMapScreens, AdGalleryAndPhotosScreens, JobsHomepageScreens, BuyerCheckoutScreens, ApplyFormActivityScreens, SellerAdsScreens, BusinessShopScreens, EmployerPublicProfileScreens, EmployerPanelOffersScreens, CandidateProfileEditScreens, EmployerPanelApplicationsScreens, ApplySuccessPageScreens, RatingPushDeeplinkScreens, CandidateDetailsScreens, AdPagerAndSingleAdScreens, ActivateAndExtendScreens, CandidateProfileActivityScreens, PostingPreviewScreens, MapLocationChooserScreens, CandidateProfilePreviewScreens, BuyingSellingConversationsScreens

/**
 * Joins the fragment parts, RecommendationAndPreferredJobFragments among them; its inject and
 * injectFragment overloads sit beside every other part's.
 */
interface Fragments : AppFoundationFragments, DesignThemeFragments, AppShellFragments, WebViewerFragments, AboutAppFragments, BrowseListingsFragments, AdViewingFragments, AdPostingFragments, MyAdsFragments, MonetizationFragments, ChatListAndContactFormFragments, CandidateProfileFragments, JobApplyFragments, JobAdsAndEmployersFragments, DeliveryFragments, RatingsAndReviewsFragments, AccountsAndLoginFragments, ServicesAndBookingsFragments, PushAndNotificationHubFragments, TrackingAndExperimentsFragments, FavoritesTabFragments, HomeFeedTabFragments, AdPhotosGalleryFragments, SuggestionsAndCategoryChooserFragments, TransactionDetailsAndRateFragments, AccountSettingsFragments, MyAdsListAndActionsFragments, WalletTopUpFragments, PurchasedPackagesFragments, RatingDashboardFragments, TransactionFeedbackFragments, PaidCategoriesFragments, SmsPhoneVerificationFragments, PayFlowFragments, PostAdFormFragments, ApplicationsListCancelFragments, VasChoiceFragments, AdGalleryAndPhotosFragments, BuyerCheckoutFragments, FeaturesSheetFragments, CheckoutPhoneVerificationFragments, OfferingsZonesAndVariantsFragments, SearchResultsFragments, DeliveryFlowDialogsFragments, DeliveryQuantityPickerFragments, ProfileEditSheetFragments, NotificationsRedirectFragments, JobAdPageFragments, CompletedProfileDialogFragments, PreferencesPageFragments, ProfilePageSheetsFragments, AdPagerAndSingleAdFragments, ActivateAndExtendFragments, ApplicationsPageFragments, CandidateProfileTabFragments, PostingPreviewFragments, DeliveryPhoneDialogFragments, PostingPhotoRowFragments, MapLocationChooserFragments, LastApplicationCardFragments, AddCardPageFragments, ApplyOutsideSheetFragments, ProfileDashboardFragments, RecommendationAndPreferredJobFragments, ProfileSurveyDialogFragments, ChatTabFragments, ApplyValidationAndMatchedAdsFragments, PreferencesFormFragments

/**
 * Views lists far fewer parts than the other scopes; a view part takes effect only once it is
 * named here.
 */
interface Views : AppFoundationViews, DesignThemeViews, AppShellViews, BrowseListingsViews, AdViewingViews, AdPostingViews, MyAdsViews, MonetizationViews, ChatViews, CandidateProfileViews, JobApplyViews, JobAdsAndEmployersViews, DeliveryViews, RatingsAndReviewsViews, AccountsAndLoginViews, ServicesAndBookingsViews, PushAndNotificationHubViews, TrackingAndExperimentsViews, AdDeliveryButtonViews, DeliveryPostingSectionViews

/**
 * Extending a part only makes its function available: its creators enter the merged map only if
 * viewModels() below calls that function. RatingsAndReviewsViewModels brings RateSellerViewModels
 * with it and returns viewModelsRateSeller(), so the rate-seller creators come in through
 * viewModelsRatingsAndReviews().
 */
interface ViewModels : AppFoundationViewModels, DesignThemeViewModels, AppShellViewModels, AppStartViewModels, DeepLinkingViewModels, AccountConfirmationViewModels, BrowseListingsViewModels, AdViewingViewModels, AdPostingViewModels, MyAdsViewModels, MonetizationViewModels, ChatListAndContactFormViewModels, CandidateProfileViewModels, JobApplyViewModels, JobAdsAndEmployersViewModels, DeliveryViewModels, RatingsAndReviewsViewModels, AccountsAndLoginViewModels, ServicesAndBookingsViewModels, PushAndNotificationHubViewModels, TrackingAndExperimentsViewModels, FavoritesTabViewModels, HomeFeedTabViewModels, CiamLoginViewModels, AccountTabMenuViewModels, NotificationSettingsViewModels, AdPhotosGalleryViewModels, PostingPredictionViewModels, FundsExplanationViewModels, AdAndUserReportsViewModels, SuggestionsAndCategoryChooserViewModels, AdStatisticsViewModels, TransactionDetailsAndRateViewModels, AccountSettingsViewModels, BookingBlockCalendarViewModels, LocationAndFiltersViewModels, SellerPhonesAndBreakdownViewModels, MyAdsListAndActionsViewModels, WalletAndInvoicesViewModels, PendingAndPlacedRatingsViewModels, LastApplicationViewModels, CatalogueSuggestionsViewModels, ReceivedRatingsViewModels, JobPostingAuthViewModels, PurchasedPackagesViewModels, RatingDashboardViewModels, ScreeningQuestionsViewModels, OrdersScreenViewModels, BulkAdActionsViewModels, TransactionFeedbackViewModels, PaidCategoriesViewModels, ChatConversationViewModels, ProfileBasicDataViewModels, SmsPhoneVerificationViewModels, AdAndSearchResultViewModels, BookingRequestCalendarViewModels, AdSlidersAndSellerViewModels, PayFlowViewModels, PropertyLocationViewModels, AdBuyOptionsViewModels, ConversationInputViewModels, UserProfilePageViewModels, PostAdFormViewModels, AttachmentsGalleryViewModels, InstallmentsPaymentViewModels, JobsHomepageViewModels, ApplicationsListScreenViewModels, VasChoiceViewModels, AdGalleryAndPhotosViewModels, BuyerCheckoutViewModels, ChatBookingStatusViewModels, MessageWidgetsViewModels, SellerCardViewModels, OfferingsZonesAndVariantsViewModels, ApplyFormScreenViewModels, ProfilePreferencesViewModels, SellerAdsViewModels, BusinessShopViewModels, EmployerPublicProfileViewModels, EmployerPanelViewModels, CandidateProfileScreenViewModels, JobAdPageViewModels, CandidateProfileEditViewModels, TitleCategorySuggestionViewModels, ApplySuccessPageViewModels, Dac7OrdersBannerViewModels, CandidateDetailsViewModels, AdPagerAndSingleAdViewModels, ActivateAndExtendViewModels, DailyDealsViewModels, CvParsingPreviewViewModels, CategorySectionAndBannerViewModels, PostingPhotoSendViewModels, PostingPhotoRowViewModels, HomeFeedAdSlotViewModels, MapLocationChooserViewModels, ChatDeliveryButtonViewModels, PostingLocationSectionViewModels, ApplyOutsideSheetViewModels, CandidateProfilePreviewViewModels, BuyingSellingConversationsViewModels {
    // Merges the maps left to right with Map.plus. Each + copies both sides into a new map, and on
    // a duplicate class the right-hand creator replaces the left one. For example, if
    // viewModelsAppFoundation() and viewModelsBuyingSellingConversations() keyed the same class,
    // the latter's lambda would win. The whole merge is redone on every call. Maps with other
    // values, such as assistedViewModelsReceivedRatings(), are not part of this result.
    fun viewModels(): ViewModelCreators =
        viewModelsAppFoundation() +
            viewModelsDesignTheme() +
            viewModelsAppShell() +
            viewModelsAppStart() +
            viewModelsDeepLinking() +
            viewModelsAccountConfirmation() +
            viewModelsBrowseListings() +
            viewModelsAdViewing() +
            viewModelsAdPosting() +
            viewModelsMyAds() +
            viewModelsMonetization() +
            viewModelsChatListAndContactForm() +
            viewModelsCandidateProfile() +
            viewModelsJobApply() +
            viewModelsJobAdsAndEmployers() +
            viewModelsDelivery() +
            viewModelsRatingsAndReviews() +
            viewModelsAccountsAndLogin() +
            viewModelsServicesAndBookings() +
            viewModelsPushAndNotificationHub() +
            viewModelsTrackingAndExperiments() + viewModelsFavoritesTab() + viewModelsHomeFeedTab() + viewModelsCiamLogin() + viewModelsAccountTabMenu() + viewModelsNotificationSettings() + viewModelsAdPhotosGallery() + viewModelsPostingPrediction() + viewModelsFundsExplanation() + viewModelsAdAndUserReports() + viewModelsSuggestionsAndCategoryChooser() + viewModelsAdStatistics() + viewModelsTransactionDetailsAndRate() + viewModelsAccountSettings() + viewModelsBookingBlockCalendar() + viewModelsLocationAndFilters() + viewModelsSellerPhonesAndBreakdown() + viewModelsMyAdsListAndActions() + viewModelsWalletAndInvoices() + viewModelsPendingAndPlacedRatings() + viewModelsLastApplication() + viewModelsCatalogueSuggestions() + viewModelsReceivedRatings() + viewModelsJobPostingAuth() + viewModelsPurchasedPackages() + viewModelsRatingDashboard() + viewModelsScreeningQuestions() + viewModelsOrdersScreen() + viewModelsBulkAdActions() + viewModelsTransactionFeedback() + viewModelsPaidCategories() + viewModelsChatConversation() + viewModelsProfileBasicData() + viewModelsSmsPhoneVerification() + viewModelsAdAndSearchResult() + viewModelsBookingRequestCalendar() + viewModelsAdSlidersAndSeller() + viewModelsPayFlow() + viewModelsPropertyLocation() + viewModelsAdBuyOptions() + viewModelsConversationInput() + viewModelsUserProfilePage() + viewModelsPostAdForm() + viewModelsAttachmentsGallery() + viewModelsInstallmentsPayment() + viewModelsJobsHomepage() + viewModelsApplicationsListScreen() + viewModelsVasChoice() + viewModelsAdGalleryAndPhotos() + viewModelsBuyerCheckout() + viewModelsChatBookingStatus() + viewModelsMessageWidgets() + viewModelsSellerCard() + viewModelsOfferingsZonesAndVariants() + viewModelsApplyFormScreen() + viewModelsProfilePreferences() + viewModelsSellerAds() + viewModelsBusinessShop() + viewModelsEmployerPublicProfile() + viewModelsEmployerPanel() + viewModelsCandidateProfileScreen() + viewModelsJobAdPage() + viewModelsCandidateProfileEdit() + viewModelsTitleCategorySuggestion() + viewModelsApplySuccessPage() + viewModelsDac7OrdersBanner() + viewModelsCandidateDetails() + viewModelsAdPagerAndSingleAd() + viewModelsActivateAndExtend() + viewModelsDailyDeals() + viewModelsCvParsingPreview() + viewModelsCategorySectionAndBanner() + viewModelsPostingPhotoSend() + viewModelsPostingPhotoRow() + viewModelsHomeFeedAdSlot() + viewModelsMapLocationChooser() + viewModelsChatDeliveryButton() + viewModelsPostingLocationSection() + viewModelsApplyOutsideSheet() + viewModelsCandidateProfilePreview() + viewModelsBuyingSellingConversations()
}

/*
 * Wires the ad page and the single-ad screen: two component singles for the car-parts experiment
 * and compatibility data, the view model creators, and member injection for the ad pager, the
 * single-ad activity and three fragments. Most dependencies come from the component. Some helpers
 * are made new on each injection: the job ad factory, dev utils, the widgets provider and the
 * compatibility wrapper. AdFragment gets a factory instead of a tracker helper, because the helper
 * takes the ad, rating and seller view models as arguments to create. The factory also reads the
 * feature flag each time it builds a helper.
 */
package app.injection.parts

import ads.bridge.AdListProvider
import ads.bridge.AdListSubmitter
import app.feature.flag.Decision317UseCase
import app.injection.AppComponent
import app.feature.flag.IsFeatureFlagEnabledUseCase
import app.zaldalin.BaxterAdManagerFactory
import com.norravia.ad.tracking.AdTrackingListener
import com.norravia.category.Categories
import com.norravia.motors_parts_module.infrastructure.repository.CompatibilityDataSource
import com.norravia.myads.impl.owneractions.MyAdsWidgetsProviderImpl
import com.norravia.velrafen.badges.UserBadgesHelperImpl
import com.norravia.velrafen.badges.ui.BadgesViewModel
import com.norravia.velrafen.ratings.RatingViewModel
import com.syletia.jobs.ad.impl.helpers.JobAdFragmentFactoryImpl
import com.syletia.olx.jobs.VisitedJobsAdsDataStore
import devtools.DevUtils
import java.util.Optional
import pl.velvolin.activities.AdActivity
import pl.velvolin.activities.AdActivityInjector
import pl.velvolin.activities.SingleAdActivity
import pl.velvolin.activities.SingleAdActivityInjector
import pl.velvolin.fragments.myaccount.SingleAdLoadableFragment
import pl.velvolin.fragments.myaccount.SingleAdLoadableFragmentInjector
import pl.velvolin.fragments.myaccount.viewmodel.SingleAdLoadableViewModel
import pl.velvolin.app.ad.AdSectionSellerViewModel
import pl.velvolin.app.ad.fragment.AdFragment
import pl.velvolin.app.ad.fragment.AdFragmentInjector
import pl.velvolin.app.ad.fragment.AdSectionSellerFieldInjector
import pl.velvolin.app.ad.fragment.AdSectionSellerFragment
import pl.velvolin.app.ad.fragment.AdSectionSellerFragmentInjector
import pl.velvolin.app.ad.fragment.AdViewModel
import pl.velvolin.app.ad.fragment.tooltip.FavoriteAdTooltipData
import pl.velvolin.app.ad.tracking.AdPageTrackerHelper
import pl.velvolin.fragments.postad.CarPartsCompatibilityAdDetailsPageExperimentWrapper
import pl.velvolin.fragments.postad.CarPartsPostingExperimentWrapper
import pl.velvolin.fragments.advert.usecase.SaveVisitedJobsAdsUseCase
import pl.velvolin.fragments.advert.viewmodel.AdDownloadViewModel
import pl.velvolin.fragments.postad.CarsPostingPartnerLinkWrapper
import pl.velvolin.features.lanvomex.domain.usecase.LoadAdDeliveryInfoUseCase
import pl.velvolin.features.lanvomex.domain.usecase.ShowPromoBannerUseCase
import pl.velvolin.features.lanvomex.domain.viewmodel.DeliveryViewModel
import quadavan.module.RepositoryModule
import tracking.TrackerSession
import tracking.TrackingScope

/*
 * The ad page: the ad pager AdActivity, its ad fragment AdFragment and the seller
 * section AdSectionSellerFragment; the single-ad screen SingleAdActivity (an ad opened by its id) with its
 * loader SingleAdLoadableFragment.
 */

/** The car-parts posting experiment, one for the app: the parts categories it refreshes are the ones the ad page checks. */
fun AppComponent.carPartsPostingExperimentWrapper(): CarPartsPostingExperimentWrapper =
    single("CarPartsPostingExperimentWrapper") { CarPartsPostingExperimentWrapper(bugTracker()) }

/** An ad's car-parts compatibility, built by the parts module's RepositoryModule. */
fun AppComponent.compatibilityDataSource(): CompatibilityDataSource = single("CompatibilityDataSource") {
    // The single wraps the parts module's provider, so the repository is built once per key and
    // shared with AdFragment.
    RepositoryModule().provideCompatibilityPartsRepository(application)
}

interface AdPagerAndSingleAdViewModels : ViewModelScopeBase {
    /** The ad pager's model: the listing's ads (the shared CurrentAdsController) and their next pages. */
    fun viewModelsAdPagerAndSingleAd(): ViewModelCreators = mapOf(
        AdDownloadViewModel::class.java to {
            // The list provider and the submitter both wrap the same current-ads controller. A new
            // visited-jobs store is made on each creation.
            AdDownloadViewModel(
                savedStateHandle,
                app.appCoroutineDispatchers(),
                app.fetchSearchResultUseCase(),
                AdListProvider(app.currentAdsController()),
                AdListSubmitter(app.currentAdsController()),
                SaveVisitedJobsAdsUseCase(VisitedJobsAdsDataStore(app.application, app.appCoroutineDispatchers())),
            )
        },
        /** The ad's delivery (the delivery feature's use cases over the delivery API): the ad page's delivery button and promo banner. */
        DeliveryViewModel::class.java to {
            // lanvoMexApi() is called once per use case. The delivery-info use case also takes the
            // user name provider.
            DeliveryViewModel(
                app.appCoroutineDispatchers(),
                ShowPromoBannerUseCase(app.lanvoMexApi()),
                LoadAdDeliveryInfoUseCase(app.lanvoMexApi(), app.userNameProvider()),
            )
        },
        /** The seller's badges on the ad page's seller section (the same helper as the shop's badges). */
        BadgesViewModel::class.java to {
            // The country's code and the rating API go to a new badges helper on each creation.
            BadgesViewModel(UserBadgesHelperImpl(app.country().code, app.appCoroutineDispatchers(), app.ratingApi()))
        },
        /** The single-ad screen's loader: the ad from offers/{id}/, cached in the shared CurrentAdsController for the ad page. */
        SingleAdLoadableViewModel::class.java to {
            // The cast to Categories throws ClassCastException if categoriesProvider() returns
            // another implementation.
            SingleAdLoadableViewModel(
                savedStateHandle,
                app.offersRestService(),
                app.appCoroutineDispatchers(),
                app.categoriesProvider() as Categories,
                app.currentAdsController(),
            )
        },
    )
}

interface AdPagerAndSingleAdScreens : ScreenScope, AdActivityInjector, SingleAdActivityInjector {

    /**
     * Eight fields, all but one from the component. Note that helper receives tracker2() and
     * adsHelper receives the experiment helper. Only the job ad factory is made here.
     */
    override fun injectAdActivity(adActivity: AdActivity) {
        adActivity.userSession = app.userSession()
        adActivity.helper = app.tracker2()
        adActivity.observedAdsManager = app.observedAdsRepository()
        adActivity.jobAdFragmentHelper = JobAdFragmentFactoryImpl()
        adActivity.showFavoritesLoginWall = app.showFavoritesLoginWall()
        adActivity.bugTracker = app.bugTracker()
        adActivity.currentAdsController = app.currentAdsController()
        adActivity.adsHelper = app.experimentHelper()
    }

    /**
     * The same session, tracker2(), experiment helper, observed ads and login wall as the ad
     * pager, under the single-ad activity's field names.
     */
    override fun injectSingleAdActivity(singleAdActivity: SingleAdActivity) {
        singleAdActivity.userSession = app.userSession()
        singleAdActivity.tracker = app.tracker2()
        singleAdActivity.experimentHelper = app.experimentHelper()
        singleAdActivity.observedAdsManager = app.observedAdsRepository()
        singleAdActivity.showFavoritesLoginWall = app.showFavoritesLoginWall()
    }
}

/**
 * Three fragment injectors. Only AdFragment and the seller section receive component objects
 * beyond a locally made factory.
 */
interface AdPagerAndSingleAdFragments : FragmentScopeBase, AdFragmentInjector, AdSectionSellerFragmentInjector, SingleAdLoadableFragmentInjector {

    /**
     * AdFragment receives two trackers: tracker() directly, and tracker2() through the helper that
     * the factory builds.
     */
    override fun injectAdFragment(adFragment: AdFragment) {
        // A new factory on each injection, over the same targeting provider that is also set as
        // adTargeting.
        adFragment.baxterAdManagerFactory = BaxterAdManagerFactory(app.application, app.targetingProvider())
        adFragment.tracker = app.tracker()
        adFragment.adTargeting = app.targetingProvider()
        // Each create call builds a new helper. Its session lambda makes a new TrackingScope every
        // time it is invoked.
        adFragment.trackerHelperFactory = object : AdPageTrackerHelper.AdPageTrackerHelperFactory {
            override fun create(
                adViewModel: AdViewModel,
                ratingViewModel: RatingViewModel,
                adSectionSellerViewModel: AdSectionSellerViewModel,
                hasCompatibility: Boolean,
            ) = AdPageTrackerHelper(
                app.tracker2(),
                adViewModel,
                ratingViewModel,
                adSectionSellerViewModel,
                // The trader's data is tracked where the seller section shows it: under the same flag.
                Decision317UseCase(IsFeatureFlagEnabledUseCase(app.featureFlags())).isDecision317Enabled(),
                hasCompatibility,
                AdTrackingListener.Factory(app.tracker2()),
                TrackerSession { TrackingScope(app.application) },
                app.currentAdsController(),
                app.country(),
            )
        }
        adFragment.experimentHelper = app.experimentHelper()
        adFragment.configurationPreference = app.configurationPreference()
        adFragment.widgetFactoryView = app.widgetFactory()
        adFragment.partsConfigurationManagementRepository = app.partsConfigurationManagementRepository()
        adFragment.compatibilityPartsRepository = app.compatibilityDataSource()
        // The cast throws ClassCastException if categoriesProvider() returns another
        // implementation.
        adFragment.categories = app.categoriesProvider() as Categories
        adFragment.country = app.country()
        adFragment.paramFieldsControllerHelper = app.paramFieldsControllerHelper()
        // DevUtils and the widgets provider are made new for each fragment, not taken from the
        // component.
        adFragment.devUtils = DevUtils()
        adFragment.myAdsWidgetsProvider = MyAdsWidgetsProviderImpl()
        adFragment.servicesMeldaVelHelper = app.servicesMeldaVelHelper()
        adFragment.adDetailViewConfiguration = app.adDetailViewConfiguration()
        adFragment.favoriteAdTooltipDataSupplier = FavoriteAdTooltipData.DefaultSupplier(app.userSession())
        // The country-specific delivery views (Romania's) are not part of this app.
        adFragment.roAdDeliveryViewFactory = Optional.empty()
        // Left empty as well, so no ask-for-delivery fragment is provided.
        adFragment.askForDeliveryFragmentProvider = Optional.empty()
        adFragment.dispatchers = app.appCoroutineDispatchers()
        adFragment.userSession = app.userSession()
        adFragment.bugTracker = app.bugTracker()
        adFragment.carPartsExperimentWrapper = app.carPartsPostingExperimentWrapper()
        // The car-parts compatibility section's composable factory and seller settings.
        adFragment.widgetComposableFactoryView = app.widgetComposableFactory()
        adFragment.sellerSettingsRepository = app.sellerSettingsRepository()

        // A new compatibility wrapper on each injection. The posting wrapper above is instead the
        // component's single.
        adFragment.carPartsCompatibilityAdDetailsPageExperimentWrapper =
            CarPartsCompatibilityAdDetailsPageExperimentWrapper(app.bugTracker(), app.appCoroutineDispatchers())
        adFragment.carsPostingPartnerLinkWrapper =
            CarsPostingPartnerLinkWrapper(app.application, app.experimentHelper(), app.bugTracker())
    }

    /**
     * Only the job ad factory is set. The loader's ad comes through SingleAdLoadableViewModel.
     */
    override fun inject(fragment: SingleAdLoadableFragment) {
        fragment.jobAdFragmentHelper = JobAdFragmentFactoryImpl()
    }

    // The fragment is internal to the app module, the Java injector interface public, as Hilt generated it.
    @Suppress("EXPOSED_PARAMETER_TYPE")
    override fun injectSellerFragment(adSectionSellerFragment: AdSectionSellerFragment) {
        // Three setters on the generated field injector: badges, the rating view injector, and the
        // rating composables factory, which goes in through setRatingsCallback.
        AdSectionSellerFieldInjector.setBadges(adSectionSellerFragment, app.badgeProvider())
        AdSectionSellerFieldInjector.setRatings(adSectionSellerFragment, app.ratingViewInjector())
        AdSectionSellerFieldInjector.setRatingsCallback(adSectionSellerFragment, app.ratingComposablesFactory())
    }
}

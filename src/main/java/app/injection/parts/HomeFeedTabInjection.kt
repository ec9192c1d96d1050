/*
 * Wires up the home tab's feed. Extension functions on AppComponent provide the category tree, the
 * search parameters, the touch-point data and a source of recommended-ad pages. Two interfaces use
 * them: one fills HomeFeedFragment's fields, and the other maps each feed view model class to a
 * creator lambda. The category tree, the search parameters and the touch-point data are held by
 * single under string keys. homeFeedAdsPagingSource instead builds a new source on every call.
 * HomeFeedViewModel receives that source through a TrackerSession lambda, so each call of the
 * lambda builds another source rather than reusing one.
 */
package app.injection.parts

import app.injection.AppComponent
import app.parameters.ParameterDefinitionsRepository
import app.search.FeatureFlags
import app.search.SearchParametersController
import categories.CategoriesProvider
import com.google.android.gms.location.LocationServices
import com.norravia.category.Categories
import com.norravia.category.CategoriesApi
import com.norravia.category.data.CategoriesDataStore
import com.norravia.category.data.PromoCategoriesDataStore
import com.norravia.category.friendlylinks.FriendlyLinksApi
import com.norravia.category.friendlylinks.FriendlyLinksResolverUseCase
import com.norravia.common.parameter.FilterFieldsFactory
import com.norravia.homefeed.HomeFeedFragment
import com.norravia.homefeed.HomeFeedFragmentFieldInjector
import com.norravia.homefeed.HomeFeedFragmentInjector
import com.norravia.homefeed.HomeFeedViewModel
import com.norravia.homefeed.LocationPermissionHelper
import com.norravia.homefeed.ads.HomeFeedAdsPagingSource
import com.norravia.homefeed.lastsearch.LastSearchSectionViewModel
import com.norravia.homefeed.observedads.ObservedAdsViewModel
import com.norravia.homefeed.recentads.RecentAdsViewModel
import com.norravia.homefeed.tracking.RecommendedAdImpressionsTracker
import com.norravia.homefeed.tracking.RecommendedJobAdsTracker
import dl.TouchPointTrackerData
import experiments.BuyExperimentFlags
import json.JsonCodec
import navigation3.FragmentNavigator
import pl.velvolin.tracker2.extensions.impl.TouchPointTrackerDataImpl
import tracking.TrackerSession

/* What is provided and injected for the home tab's feed (HomeFeedFragment). */

/** The category tree, kept on the device and refreshed from v2/categories/ (brand "olx": not given by the code). */
fun AppComponent.categoriesProvider(): CategoriesProvider = single("CategoriesProvider") {
    // The category store and the promo-category store each get their own instance here, both using
    // JsonCodec and the app's dispatchers. The friendly-links resolver is given an API created
    // from the same retrofit().
    Categories(
        application,
        retrofit().create(CategoriesApi::class.java),
        "olx",
        CategoriesDataStore(application, JsonCodec, appCoroutineDispatchers()),
        PromoCategoriesDataStore(application, JsonCodec, appCoroutineDispatchers()),
        FriendlyLinksResolverUseCase(retrofit().create(FriendlyLinksApi::class.java)),
        appCoroutineDispatchers(),
    )
}

/** The search's parameters (category, keyword, filters) that the home feed's search resets. */
fun AppComponent.searchParameters(): FeatureFlags = single("app.search.FeatureFlags") {
    // storage reads parameter definitions through parameterDefinitionsDataStore(). Only the filter
    // factory below uses it.
    val storage = ParameterDefinitionsRepository(application, parameterDefinitionsDataStore())
    // The declared return type is FeatureFlags while the value built is a
    // SearchParametersController, so callers see it only as FeatureFlags. currencyParameterState()
    // is passed twice: once to the controller and once to its filter factory.
    SearchParametersController(
        paramFieldsControllerHelper(),
        currencyParameterState(),
        FilterFieldsFactory(application, currencyParameterState(), false, storage) { false },
        categoriesProvider(),
    )
}

/**
 * The touch-point data is held by single, so HomeFeedViewModel and any other caller of this
 * function share the one instance.
 */
fun AppComponent.touchPointTrackerData(): TouchPointTrackerData = single("TouchPointTrackerData") { TouchPointTrackerDataImpl() }

/** A new page source of the home feed's recommended ads (homescreen/), near the device where its location is allowed. */
fun AppComponent.homeFeedAdsPagingSource(): HomeFeedAdsPagingSource = HomeFeedAdsPagingSource(
    application,
    adsService(),
    TrackerSession { sessionData() },
    LocationServices.getFusedLocationProviderClient(application),
    jobAdHelper(),
    userSession(),
    RecommendedJobAdsTracker(tracker2(), categoriesProvider()),
)

/**
 * Fills HomeFeedFragment's fields through the setters of HomeFeedFragmentFieldInjector rather than
 * by assigning them directly.
 */
interface HomeFeedTabFragments : FragmentScopeBase, HomeFeedFragmentInjector {
    override fun injectHomeFeedFragment(fragment: HomeFeedFragment) {
        HomeFeedFragmentFieldInjector.injectCategoriesProvider(fragment, app.categoriesProvider())
        HomeFeedFragmentFieldInjector.injectCountry(fragment, app.country())
        // Each injection gets a new FragmentNavigator, not a shared one.
        HomeFeedFragmentFieldInjector.injectHomeFeedNavDelegate(fragment, FragmentNavigator())
        HomeFeedFragmentFieldInjector.injectJobAdHelper(fragment, app.jobAdHelper())
    }
}

interface HomeFeedTabViewModels : ViewModelScopeBase {
    /**
     * A view model is built only when its lambda is invoked. The app lookups inside therefore run
     * at creation time, not when the map is made.
     */
    fun viewModelsHomeFeedTab(): ViewModelCreators = mapOf(
        HomeFeedViewModel::class.java to {
            // The arguments are positional and must match the constructor's order.
            // experimentHelper() is passed both directly and wrapped in BuyExperimentFlags, and
            // tracker2() both directly and inside RecommendedAdImpressionsTracker.
            HomeFeedViewModel(
                app.userSession(),
                app.experimentHelper(),
                app.currentAdsController(),
                app.observedAdsRepository(),
                TrackerSession { app.homeFeedAdsPagingSource() },
                app.tracker2(),
                app.categoriesProvider(),
                app.paramFieldsControllerHelper(),
                app.currencyParameterState(),
                app.searchParameters(),
                app.viewTypeStore(),
                LocationPermissionHelper(app.application, app.appCoroutineDispatchers()),
                app.btrLoader(),
                // The feed is the recommendations: its ads' clicks are tracked as recommended.
                true,
                app.observedSearches(),
                app.touchPointTrackerData(),
                BuyExperimentFlags(app.experimentHelper()),
                RecommendedAdImpressionsTracker(app.tracker2()),
                app.showFavoritesLoginWall(),
            )
        },
        ObservedAdsViewModel::class.java to {
            // Takes favoritesCallPolicy() directly, the same policy that the observed-ads
            // repository and the login wall are built on. This view model and the repository
            // therefore agree on whether the favourites endpoints are called.
            ObservedAdsViewModel(
                app.adsService(),
                app.tracker2(),
                app.observedAdsRepository(),
                app.jobAdHelper(),
                app.favoritesCallPolicy(),
            )
        },
        RecentAdsViewModel::class.java to {
            // Session data comes through a lambda, so sessionData() is read each time the lambda
            // is called, not once when the view model is built.
            RecentAdsViewModel(app.adsService(), app.tracker2(), TrackerSession { app.sessionData() }, app.jobAdHelper())
        },
        LastSearchSectionViewModel::class.java to {
            // Shares observedSearches() with HomeFeedViewModel. showFavoritesLoginWall() returns a
            // new wall on each call, so the two view models hold separate walls on one shared
            // policy.
            LastSearchSectionViewModel(
                app.lastSearchDataSource(),
                app.adsService(),
                TrackerSession { app.sessionData() },
                app.paramFieldsControllerHelper(),
                app.observedSearches(),
                app.tracker2(),
                app.showFavoritesLoginWall(),
            )
        },
    )
}

/*
 * Wires the search results screen in two parts. AdCardExperimentsSingletons answers the grid,
 * gallery and small ad experiments' dependency lookups by forwarding each property to an app
 * accessor, so those cards get the same tracker, feature flags, observed-ads repository and
 * country as the rest of the list. SearchResultsFragments takes the fragment as its base type,
 * casts it to SearchResultFragment, and then assigns its fields. Most fields come straight from
 * app accessors. The helpers and factories built inline, such as DogFeedHelper, the
 * tracking-helper factory and the tile adapter factory, are new objects on each injection.
 */
package app.injection.parts

import ad.routing.AdRoutingPolicy
import ad.routing.AdRoutingPolicyFactory
import app.parameters.ParameterDefinitionsRepository
import app.zaldalin.BaxterAdManagerFactory
import app.zaldalin.BaxterAdTileAdapter
import com.norravia.category.Categories
import com.norravia.common.parameter.FilterFieldsFactory
import com.norravia.common.util.Tracker
import com.norravia.common.core.Country
import com.norravia.listing.observed.ObservedAdsRepository
import core.util.FeatureFlagHelper
import com.norravia.listing.recycler.viewholder.GalleryAdExperiment
import com.norravia.listing.recycler.viewholder.GridAdExperiment
import com.norravia.listing.recycler.viewholder.SmallAdExperiment
import com.norravia.listing.tile.NoResultTileTextFormatter
import listingconfig.ListingConfig
import locationhelper.AdsListLocationHelper
import pl.norravia.searchresult.FavoriteSearchTooltipData
import pl.norravia.searchresult.SearchParamsMapper
import pl.norravia.searchresult.SearchResultFragment
import pl.norravia.searchresult.SearchResultFragmentBase
import pl.norravia.searchresult.SearchResultFragmentInjector
import pl.norravia.searchresult.SearchResultTrackingHelper
import pl.velvolin.util.DogFeedHelper
import sellercard.SellerAdCardExperimentHelper
import tracking.TrackingScope
import java.util.Optional

/*
 * The search results screen: SearchResultFragment's fields, and the entry points the
 * seller card experiment's ad cards look up from the application's component.
 * factoryView comes from CarPartsWidgetSingletons, partsConfigurationManagementRepository from CarPartsConfigurationSingletons.
 */

interface AdCardExperimentsSingletons : ResultRowsAndTilesSingletons,
    GridAdExperiment.Dependencies,
    GalleryAdExperiment.Dependencies,
    SmallAdExperiment.ExperimentDependencies {

    // the same as the list's other cards (ResultRowsAndTilesSingletons)
    override val tracker: Tracker get() = app.tracker()
    /**
     * featureToggles and experiments both return app.featureFlags(), and observedAdManager and
     * observedAds both return app.observedAdsRepository(), so each pair points at the same object
     * under two names.
     */
    override val featureToggles: FeatureFlagHelper get() = app.featureFlags()
    override val observedAdManager: ObservedAdsRepository get() = app.observedAdsRepository()
    override val observedAds: ObservedAdsRepository get() = app.observedAdsRepository()
    override val country: Country get() = app.country()
    override val experiments get() = app.featureFlags()
    override val btrSettings get() = app.tracker2()
    /**
     * sellerInfo, btrFeature and btrSource all go through adRoutingPolicy(), so all three see the
     * one entry that app.single keeps under the routing policy key.
     */
    override val sellerInfo: AdRoutingPolicy get() = adRoutingPolicy()
    override val btrFeature: AdRoutingPolicy get() = adRoutingPolicy()
    override val btrSource: AdRoutingPolicy get() = adRoutingPolicy()

    /**
     * The policy is built from the experiment helper and the country only inside app.single's
     * block, so how long it lives follows whatever app.single keeps under this key.
     */
    private fun adRoutingPolicy() = app.single("ad.routing.AdRoutingPolicy") {
        AdRoutingPolicyFactory.createPolicy(app.experimentHelper(), app.country())
    }
}

interface SearchResultsFragments : FragmentScopeBase, SearchResultFragmentInjector {

    /**
     * The injector interface takes the base type, so this method accepts any
     * SearchResultFragmentBase, but it only works for the concrete subclass.
     */
    override fun injectSearchResultFragment(fragment: SearchResultFragmentBase) {
        // If the fragment is any other subclass, this cast throws ClassCastException before any
        // field is set. When it succeeds, Kotlin smart-casts the fragment, so the lines below
        // reach SearchResultFragment's own fields.
        fragment as SearchResultFragment
        fragment.currentAdsController = app.currentAdsController()
        fragment.paramFieldsControllerHelper = app.paramFieldsControllerHelper()
        fragment.viewTypeManager = app.viewTypeStore()
        fragment.experimentHelper = app.experimentHelper()
        fragment.featureFlagHelper = app.featureFlags()
        // No loyalty banner integration is bound, so the fragment always receives an empty
        // Optional.
        fragment.loyaltyListingBannerIntegration = Optional.empty()
        // This cast throws if categoriesProvider() returns something other than Categories.
        fragment.categories = app.categoriesProvider() as Categories
        fragment.adTargeting = app.targetingProvider()
        fragment.feedTheDogManager = DogFeedHelper(app.userSession(), app.tracker2())
        // The factory lambda builds a new AdsListLocationHelper from whatever argument each call
        // passes.
        fragment.adsListLocationHelperFactory = AdsListLocationHelper.Factory { AdsListLocationHelper(it) }
        fragment.jobAdHelper = app.jobAdHelper()
        // The experiment's key is nowhere in the code: a plain name for it.
        fragment.sellerAdCardExperimentHelper = SellerAdCardExperimentHelper(app.experimentHelper(), "seller_ad_card")
        fragment.country = app.country()
        fragment.showFavoritesLoginWall = app.showFavoritesLoginWall()
        fragment.favoriteSearchTooltipSupplier = FavoriteSearchTooltipData.DefaultSupplier(app.userSession())
        fragment.bugTracker = app.bugTracker()
        fragment.dispatchers = app.appCoroutineDispatchers()
        fragment.tracker = app.tracker()
        // Each create() call builds a tracking helper around the controller it is given. The
        // SearchParamsMapper lambda creates a new TrackingScope over the application each time the
        // mapper invokes it.
        fragment.searchResultTrackingHelperFactory = object : SearchResultTrackingHelper.TrackingHelperFactory {
            override fun create(adsListController: pl.velvolin.app.newhomepage.controller.SearchBarListController) =
                SearchResultTrackingHelper(adsListController, app.tracker2(), SearchParamsMapper { TrackingScope(app.application) })
        }
        fragment.observedAdsManager = app.observedAdsRepository()
        fragment.valteVelManager = app.observedSearches()
        fragment.noResultTileLabel = NoResultTileTextFormatter(app.paramFieldsControllerHelper(), app.locale(), app.categoriesProvider())
        fragment.listingConfig = ListingConfig()
        // This repository is made here only to feed defaultParameterFactory, so it is a separate
        // instance from any other ParameterDefinitionsRepository.
        val storage = ParameterDefinitionsRepository(app.application, app.parameterDefinitionsDataStore())
        fragment.defaultParameterFactory = FilterFieldsFactory(app.application, app.currencyParameterState(), false, storage) { false }
        // Each create() call builds a new BaxterAdManagerFactory and adapter for the page and
        // lifecycle given. Both take the app's targeting provider.
        fragment.baxterTileViewFactory = object : BaxterAdTileAdapter.BaxterAdTileAdapterFactory {
            override fun create(page: String, lifecycle: androidx.lifecycle.Lifecycle) = BaxterAdTileAdapter(
                app.targetingProvider(), BaxterAdManagerFactory(app.application, app.targetingProvider()), page, lifecycle)
        }
        fragment.historyStorage = app.historyStorage()
        fragment.search = app.searchParameters()
        fragment.partsConfigurationManagementRepository = app.partsConfigurationManagementRepository()
        fragment.factoryView = app.widgetFactory()
    }
}

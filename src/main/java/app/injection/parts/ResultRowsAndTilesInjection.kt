package app.injection.parts

import categories.CategoriesProvider
import com.norravia.common.core.Country
import com.norravia.common.util.Tracker
import com.norravia.listing.TileViewCallbackImpl
import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.listing.recycler.viewholder.GalleryAd
import com.norravia.listing.recycler.viewholder.GridAd
import com.norravia.listing.recycler.viewholder.SmallAd
import com.norravia.listing.tile.ExtendedSearchResultTile
import com.norravia.listing.tile.TileDelegate
import core.util.FeatureFlagHelper
import app.injection.parts.categoriesProvider as homeCategoriesProvider

/*
 * The search results: the entry points that the results list's rows and tiles look
 * up from the application's component at bind time (ServiceLocator / EntryPoints.get).
 */
interface ResultRowsAndTilesSingletons : SingletonScope,
    GridAd.GridDependencies,
    SmallAd.Dependencies,
    GalleryAd.Dependencies,
    TileDelegate.ClickListenerProvider,
    ExtendedSearchResultTile.CategoryRepositoryProvider {

    override val featureFlags: FeatureFlagHelper get() = app.featureFlags()
    override val featureToggles: FeatureFlagHelper get() = app.featureFlags()
    override val observedAdManager: ObservedAdsRepository get() = app.observedAdsRepository()
    override val btrCatalog: ObservedAdsRepository get() = app.observedAdsRepository()
    override val observedAds: ObservedAdsRepository get() = app.observedAdsRepository()
    override val country: Country get() = app.country()
    override val tracker: Tracker get() = app.tracker()
    override val clickListener: TileDelegate.TileClickListener
        get() = app.single("TileDelegate.TileClickListener") { TileViewCallbackImpl(app.elviRioListener(), app.tracker2()) }

    // the extension under another name: this member's own name would call itself
    override fun categoriesProvider(): CategoriesProvider = app.homeCategoriesProvider()
}

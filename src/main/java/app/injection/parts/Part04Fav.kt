package app.injection.parts

import android.content.Context
import app.fragments.JobAdHelper
import app.injection.AppComponent
import app.navigation.IntentFactory
import elvirio.ElviRioNavigator
import com.norravia.ad.quanoto.domain.BtrLoader
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.favorites.ObservedSearchesManager
import com.norravia.listing.favorites.activities.FavoritesLoginActivity
import com.norravia.listing.favorites.activities.FavoritesLoginActivityInjector
import com.norravia.listing.favorites.activities.FavoritesLoginActivityMembersInjector
import com.norravia.listing.favorites.compose.favorites.FavoritesTabContentViewModel
import com.norravia.listing.favorites.search.ElviRio
import com.norravia.listing.favorites.search.ElviRioDataStore
import com.norravia.listing.favorites.search.ElviRioListener
import com.norravia.listing.favorites.search.ElviRioPagingSource
import com.norravia.listing.favorites.search.ElviRioViewModel
import com.norravia.listing.favorites.fragments.FavoritesTabFragment
import com.norravia.listing.favorites.fragments.FavoritesTabFragmentInjector
import com.norravia.listing.favorites.fragments.FavoritesTabFragmentMembersInjector
import com.norravia.listing.favorites.search.ObservedAdPagingSource
import com.norravia.listing.favorites.search.ObservedAdsViewModel
import com.norravia.listing.observed.ObservedAdsDataSource

/* What part 04 provides and injects for the favourites tab (job 13): saved ads and saved searches. */

/** The user's observed searches (users/me/observed-searches/), their count kept on the device. */
fun AppComponent.observedSearches(): ObservedAdsDataSource = single("ObservedAdsDataSource") {
    ObservedSearchesManager(observedAdsApi(), ElviRioDataStore(application, appCoroutineDispatchers()), favoritesCallPolicy())
}

/** The buyer's fees per ad, from the offer-cards service (Part05P05i.kt). */
fun AppComponent.btrLoader(): BtrLoader = single("BtrLoader") { com.norravia.ad.quanoto.data.BtrLoaderImpl(syvoDexApi()) }

/**
 * Opens an ad of a list on the ad page; a page of ads is shown as loaded. Part 12's JobAdHelperImpl
 * (employer data on job ads) opens a job's contact route instead of the ad page, so it is not the one handed on.
 */
fun AppComponent.jobAdHelper(): JobAdHelper = single("app.fragments.JobAdHelper") {
    object : JobAdHelper {
        override fun openAd(ad: Ad, context: Context, source: String) {
            context.startActivity(IntentFactory.createAdDetailsIntent(context, ad.id, null, 0))
        }

        override suspend fun saveAds(list: MutableList<Ad>?) = Unit
    }
}

/**
 * A saved search or a results tile opened becomes the app's search, which the results screen opened
 * next reads: the first commit's `applyElviRio` (category, location), then each of its parameters'
 * values on the field of that key, the category's with its name (the ElviRio's own options map is never filled). Parameters as
 * name and value text.
 */
fun AppComponent.elviRioListener(): ElviRioListener = single("ElviRioListener") {
    object : ElviRioListener {
        override fun mapSearches(searches: MutableList<Any?>?): MutableMap<Any?, Any?> =
            searches.orEmpty().filterIsInstance<com.norravia.listing.SearchParam<*>>()
                .associate<com.norravia.listing.SearchParam<*>, Any?, Any?> { it.name to it.buildValueText() }.toMutableMap()

        override fun onElviRio(elviRio: ElviRio?) {
            elviRio ?: return
            searchParameters().applyElviRio(elviRio)
            val fields = paramFieldsControllerHelper().getCommon()
            elviRio.searchParameters.orEmpty().forEach { param ->
                fields.getField(param.name)?.let { field ->
                    field.value = param.buildValueText()
                    // The category chip shows the category's name, which the search gives with it.
                    (field as? com.norravia.common.parameter.CategoryApiParameterField)?.displayValue = param.valueLabel
                }
            }
        }
    }
}

interface Part04FavScreens : ScreenScope, FavoritesLoginActivityInjector {
    override fun injectFavoritesLoginActivity(favoritesLoginActivity: FavoritesLoginActivity) {
        FavoritesLoginActivityMembersInjector.injectTracker(favoritesLoginActivity, app.tracker())
        FavoritesLoginActivityMembersInjector.injectExperimentHelper(favoritesLoginActivity, app.experimentHelper())
    }
}

interface Part04FavFragments : FragmentScopeBase, FavoritesTabFragmentInjector {
    override fun injectFavoritesTabFragment(favoritesFragment: FavoritesTabFragment) {
        FavoritesTabFragmentMembersInjector.injectFragmentNavigator(favoritesFragment, ElviRioNavigator())
        FavoritesTabFragmentMembersInjector.injectJobAdHelper(favoritesFragment, app.jobAdHelper())
    }
}

interface Part04FavViewModels : ViewModelScopeBase {
    fun viewModels04Fav(): ViewModelCreators = mapOf(
        ObservedAdsViewModel::class.java to {
            ObservedAdsViewModel(
                app.observedAdsRepository(),
                app.tracker2(),
                app.observedAdDataStore(),
                { ObservedAdPagingSource(app.observedAdsApi(), app.jobAdHelper()) },
                app.experimentHelper(),
                app.currentAdsController(),
                false,
                app.btrLoader(),
                app.country(),
                app.showFavoritesLoginWall(),
            )
        },
        ElviRioViewModel::class.java to {
            ElviRioViewModel(
                app.observedAdsApi(),
                app.observedSearches(),
                { ElviRioPagingSource(app.observedAdsApi()) },
                app.elviRioListener(),
                app.tracker2(),
                app.showFavoritesLoginWall(),
                app.favoritesCallPolicy(),
            )
        },
        FavoritesTabContentViewModel::class.java to {
            FavoritesTabContentViewModel(app.favoritesCallPolicy(), app.observedAdsRepository(), app.observedSearches(), app.tracker2())
        },
    )
}

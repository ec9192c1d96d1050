/*
 * Provides the last-search data source as one object per component key, plus the creators of the
 * ad page and search results view models. Both creators receive that same data source. The source
 * maps filters through a filter-fields factory, the categories and the search parameters, then
 * sends them with the session data to the last-search endpoint, which is built on the shared
 * Retrofit instance.
 */
package app.injection.parts

import app.injection.AppComponent
import com.norravia.ad.quanoto.domain.QuanoToFeatureFlag
import com.norravia.ad.quanoto.domain.ShouldShowSortingLegalInfoUseCase
import com.norravia.category.Categories
import com.norravia.common.parameter.FilterFieldsFactory
import app.parameters.ParameterDefinitionsRepository
import com.norravia.homefeed.lastsearch.DefaultLastSearchParametersRepository
import com.norravia.homefeed.lastsearch.LastSearchDataSource
import com.norravia.homefeed.lastsearch.LastSearchRequestMapper
import com.norravia.homefeed.lastsearch.SortParamMapping
import com.syletia.olx.jobs.VisitedJobsAdsDataStore
import experiments.BuyExperimentFlags
import lastsearch2.LastSearchApi
import pl.norravia.searchresult.SortParamResolver
import pl.velvolin.app.ad.fragment.AdViewModel
import pl.velvolin.app.newhomepage.SearchResultViewModel
import pl.velvolin.app.userads.domain.UserProfileUseCase
import tracking.TrackerSession

/*
 * The last search that the search results keep and the ad page reads (one for
 * the app: it holds the last filters in memory), and the view models of the ad page and the
 * search results.
 */

/** The last search, saved to and read from the listings service's last-search endpoint (brand "olx", as the categories'). */
fun AppComponent.lastSearchDataSource(): LastSearchDataSource = single("LastSearchDataSource") {
    // Made inside the single block, so the parameter definitions are built together with the data
    // source and not on every call.
    val storage = ParameterDefinitionsRepository(application, parameterDefinitionsDataStore())
    // TrackerSession wraps a lambda. sessionData() is therefore read each time the session is
    // asked for, not once at construction.
    DefaultLastSearchParametersRepository(
        LastSearchRequestMapper(
            FilterFieldsFactory(application, currencyParameterState(), false, storage) { false },
            categoriesProvider(),
            searchParameters(),
            SortParamMapping(),
        ),
        TrackerSession { sessionData() },
        retrofit().create(LastSearchApi::class.java),
        "olx",
        bugTracker(),
    )
}

interface AdAndSearchResultViewModels : ViewModelScopeBase {
    fun viewModelsAdAndSearchResult(): ViewModelCreators = mapOf(
        AdViewModel::class.java to {
            // The cast to Categories throws ClassCastException if categoriesProvider() returns
            // another implementation.
            AdViewModel(
                savedStateHandle,
                app.observedAdsRepository(),
                app.appCoroutineDispatchers(),
                app.userNameProvider(),
                app.categoriesProvider() as Categories,
                UserProfileUseCase(app.userApi()),
                app.experimentHelper(),
                app.currentAdsController(),
                app.adPageAdRepository(),
                app.bugTracker(),
                app.lastSearchDataSource(),
                app.showFavoritesLoginWall(),
                app.country(),
            )
        },
        SearchResultViewModel::class.java to {
            // A new VisitedJobsAdsDataStore and SortParamResolver are made per creation. The
            // resolver reads the same param-fields helper that is also passed here on its own.
            SearchResultViewModel(
                savedStateHandle,
                app.observedSearches(),
                app.observedAdsRepository(),
                app.fetchSearchResultUseCase(),
                app.adsService(),
                app.searchResultTilesManager(),
                app.paramFieldsControllerHelper(),
                app.appCoroutineDispatchers(),
                app.userSession(),
                VisitedJobsAdsDataStore(app.application, app.appCoroutineDispatchers()),
                SortParamResolver(app.paramFieldsControllerHelper(), app.searchParameters()),
                app.viewTypeStore(),
                app.adsPagingSourceFactory(),
                false, // the predefined Buy-to-tile: no caller turns it on
                app.btrLoader(),
                app.lastSearchDataSource(),
                BuyExperimentFlags(app.experimentHelper()),
                ShouldShowSortingLegalInfoUseCase(QuanoToFeatureFlag(app.featureFlags())),
            )
        },
    )
}

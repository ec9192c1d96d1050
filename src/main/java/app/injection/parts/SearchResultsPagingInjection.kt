package app.injection.parts

import app.injection.AppComponent
import com.norravia.homefeed.tracking.RecommendedJobAdsTracker
import com.norravia.listing.usecase.FetchAdsUseCase
import com.norravia.listing.usecase.SortByFieldDefaulter
import pl.velvolin.app.newhomepage.HomepageContract
import pl.velvolin.app.newhomepage.SearchResultTilesManager
import pl.velvolin.app.newhomepage.data.AdsPagingSource
import pl.velvolin.app.newhomepage.usecase.FetchSearchResultUseCase

/* What is provided for the search results. */

/** The search results' page of ads for the search fields of the screen shown, on the listings service. */
fun AppComponent.fetchSearchResultUseCase(): FetchSearchResultUseCase = FetchSearchResultUseCase(
    listingApi(),
    targetingProvider(),
    paramFieldsControllerHelper(),
    SortByFieldDefaulter(),
    { sessionData() },
    experimentHelper(),
)

/** The builder of the search results' pages: the ads with their tiles (extended search, no results, ad slots). */
fun AppComponent.searchResultTilesManager(): SearchResultTilesManager =
    SearchResultTilesManager(application, tracker2(), experimentHelper(), candidateProfileHelper(), jobAdHelper())

/** A new paging source of the search results for each load of a search. */
fun AppComponent.adsPagingSourceFactory(): AdsPagingSource.AdsPagingSourceFactory =
    object : AdsPagingSource.AdsPagingSourceFactory {
        override fun create(fetchAdsUseCase: FetchAdsUseCase, tilesManager: HomepageContract) = AdsPagingSource(
            listingApi(),
            paramFieldsControllerHelper(),
            currentAdsController(),
            categoriesProvider(),
            RecommendedJobAdsTracker(tracker2(), categoriesProvider()),
            fetchAdsUseCase,
            tilesManager,
        )
    }

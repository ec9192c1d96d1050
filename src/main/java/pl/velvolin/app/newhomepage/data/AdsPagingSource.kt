/*
 * A Paging source that loads ad listing pages, where the first page is fetched with the use case's
 * query and every later page with the next page URL used as its key. On a successful start page,
 * job recommendations are fetched and spliced into the ads before the page is saved to the tiles
 * tracker. If that start page has no ads but offers a search suggestion, the suggestion replaces
 * the query and the source invalidates itself. Otherwise the ads are tagged and accumulated, and
 * each state flow is updated before the page is returned. accumulatedAds and itemsLoaded carry
 * across every load of one instance.
 */
package pl.velvolin.app.newhomepage.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ad.campaign.setCampaignSource
import app.ad.campaign.setRecommendedSource
import categories.CategoriesProvider
import com.norravia.common.data.AdListItem
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.SourceType
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.homefeed.tracking.RecommendedJobAdsTracker
import com.norravia.listing.AdListMetadataModel
import com.norravia.listing.AdListModel
import com.norravia.listing.SearchSuggestion
import com.norravia.listing.usecase.FetchAdsUseCase
import com.syletia.jobs.common.jobad.models.JobsAdRecommendation
import ads.CurrentAdsController
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import api.ListingApi
import loadstate.LoadState
import pl.norravia.android.net.BaseError
import pl.velvolin.app.newhomepage.HomepageContract

class AdsPagingSource @AssistedInject constructor(
    private val listingApiService: ListingApi,
    private val paramFieldsControllerHelper: ParamFieldsControllerHelper,
    private val currentAdsController: CurrentAdsController,
    private val categories: CategoriesProvider,
    private val recommendedJobAdsTracker: RecommendedJobAdsTracker,
    @Assisted private val fetchAdsUseCase: FetchAdsUseCase,
    @Assisted private val tilesManager: HomepageContract,
) : PagingSource<String, AdListItem>() {


    /**
     * Set to Loading before each fetch, then to SuggestionApplied, Empty, Loaded or Error
     * depending on the outcome.
     */
    private val loadStateMutable = MutableStateFlow<LoadState?>(null)
    val loadState = loadStateMutable.asStateFlow()

    private val nextPageKeyMutable = MutableStateFlow<String?>(null)
    val nextPageKey = nextPageKeyMutable.asStateFlow()

    private val titleMutable = MutableStateFlow<String?>(null)
    val title = titleMutable.asStateFlow()

    private val itemsMutable = MutableStateFlow<ItemsPage?>(null)
    val items = itemsMutable.asStateFlow()

    /**
     * Starts as an empty list and is replaced by a copy of accumulatedAds after each published
     * page.
     */
    private val adsMutable = MutableStateFlow<List<Ad>?>(emptyList())
    val ads = adsMutable.asStateFlow()
    /**
     * Grows with every published page; nothing here clears it.
     */
    val accumulatedAds = arrayListOf<Ad>()

    /**
     * Running count of items returned so far, passed to the tiles manager as an offset; for
     * example, two pages of 20 items leave it at 40.
     */
    var itemsLoaded = 0
    var currentItems: List<AdListItem> = ArrayList()


    val tiles = tilesManager.stateFlow.asStateFlow()

    /**
     * Read on each start-page load, so a query rewritten by applySearchSuggestion takes effect on
     * the load that follows invalidation.
     */
    private val query
        get() = fetchAdsUseCase.query

    private val paramsMutable = MutableStateFlow<Map<String, Any>?>(emptyMap())
    val params = paramsMutable.asStateFlow()

    // Completed with the request parameters of the first successfully published page.
    private val job = CompletableDeferred<Map<String, Any>?>()
    val scope: Deferred<Map<String, Any>?> = job

    private fun setSearchQuery(query: String?) {
        fetchAdsUseCase.query = query.orEmpty()
    }

    /**
     * Returning null makes a refresh start again from the start page, whose key is null.
     */
    override fun getRefreshKey(state: PagingState<String, AdListItem>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, AdListItem> {
        // A null or empty key marks the start page, so the non-null assertion below only runs for
        // later pages with a real URL key.
        val isStartPage = params.key.isNullOrEmpty()
        loadStateMutable.value = LoadState.Loading(isStartPage)
        val result = fetchAdsUseCase.execute(if (isStartPage) query else params.key!!)
        if (result.isSuccess) {
            val searchResult = result.getOrThrow()
            val adListModel = searchResult.adList
            if (isStartPage) {
                // Runs before saveAds and before the fold, so both the tracker and publishAds see
                // the recommendations, which are added to adListModel.ads in place.
                insertRecommendations(adListModel, fetchJobsAdRecommendations())
            }
            tilesManager.getTracker().saveAds(adListModel.ads.orEmpty())
        }
        return result.fold(
            {
                val adListModel = it.adList
                val searchFields = it.searchFields
                val httpRequestParameters = it.httpRequestParameters
                // An empty start page never receives recommendations, because insertion needs at
                // least three ads, so the emptiness check here still reflects the server's result.
                if (isStartPage && handleEmptyWithSuggestion(adListModel)) {
                    loadStateMutable.value = LoadState.SuggestionApplied(adListModel.searchId)
                    // The query has already been replaced, so invalidating triggers a new load
                    // with the suggestion, while this load returns an empty page with no keys.
                    invalidate()
                    LoadResult.Page(emptyList(), null, null)
                } else {
                    publishAds(adListModel)
                    // Only the first successful page completes the deferred; later calls to
                    // complete have no effect.
                    job.complete(httpRequestParameters)
                    if (isStartPage) {
                        paramsMutable.value = searchFields ?: emptyMap()
                    }
                    val newItems = if (isStartPage) tilesManager.getFirstPageAds(
                        adListModel,
                        itemsLoaded
                    ) else tilesManager.getNextPageAds(adListModel, itemsLoaded)
                    itemsLoaded += newItems.size

                    nextPageKeyMutable.value = adListModel.nextPageUrl
                    totalCountMutable.value = adListModel.totalElements

                    // When the tiles manager gives no title, the next page URL is used, or an
                    // empty string if there is none.
                    val adsTitle = tilesManager.getAdsTitle(adListModel, newItems, itemsLoaded)
                        ?: adListModel.nextPageUrl.orEmpty()

                    currentItems = newItems

                    titleMutable.value = adsTitle

                    itemsMutable.value = ItemsPage(newItems, adListModel.metadata)

                    // Only an empty start page counts as Empty; an empty later page is reported as
                    // Loaded.
                    loadStateMutable.value = if (isStartPage && adListModel.ads.isNullOrEmpty()) {
                        LoadState.Empty()
                    } else {
                        LoadState.Loaded(isStartPage)
                    }
                    when {
                        // An empty next page URL yields a null next key, which ends paging;
                        // otherwise the next page URL becomes the next page key.
                        adListModel.nextPageUrl.isNullOrEmpty() -> {
                            LoadResult.Page(newItems, null, null)
                        }
                        else -> {
                            LoadResult.Page(newItems, null, adListModel.nextPageUrl)
                        }
                    }
                }
            },
            {
                // The failure is cast to Exception to build the BaseError; the second argument is
                // always true here.
                loadStateMutable.value = LoadState.Error(
                    BaseError(it as Exception),
                    true
                )
                LoadResult.Error(it)
            }
        )
    }

    /**
     * Starts at 0 and takes the page's totalElements on every published page, including null.
     */
    private val totalCountMutable = MutableStateFlow<Int?>(0)
    val totalCount = totalCountMutable.asStateFlow()

    /**
     * Reports true, after applying the suggestion, only when there are no ads and a suggestion
     * exists.
     */
    private fun handleEmptyWithSuggestion(adListModel: AdListModel): Boolean {
        val searchSuggestion = adListModel.searchSuggestion
        if (adListModel.ads.isNullOrEmpty() && searchSuggestion != null) {
            applySearchSuggestion(searchSuggestion)
            return true
        }
        return false
    }

    /**
     * Ads already marked RECOMMENDED keep their source; for the rest, the list position as a
     * string is looked up in the organic set first, then the promoted set. For example, an ad at
     * index 4 with "4" in both sets becomes ORGANIC.
     */
    private fun publishAds(adListModel: AdListModel) {
        adListModel.ads?.forEachIndexed { index, ad ->
            if (ad.adListSource != SourceType.RECOMMENDED) {
                when {
                    adListModel.adListSource?.organic?.contains(index.toString()) == true -> ad.adListSource = SourceType.ORGANIC
                    adListModel.adListSource?.promoted?.contains(index.toString()) == true -> ad.adListSource = SourceType.PROMOTED
                }
            }
        }
        adListModel.ads?.let {
            accumulatedAds.addAll(it)
        }
        // The accumulated list is handed out on every page, so observers see all ads loaded so
        // far; the state flow gets a fresh copy so every page emits.
        currentAdsController.setAds(accumulatedAds)
        adsMutable.value = accumulatedAds.toList()
    }

    /**
     * A null query becomes empty; a suggestion type sets the secondary filter to
     * "extended_search_" plus the lowercased type value, and the suggestion itself is emitted on
     * the tiles state flow.
     */
    private fun applySearchSuggestion(searchSuggestion: SearchSuggestion) {
        setSearchQuery(searchSuggestion.query ?: "")
        if (searchSuggestion.type != null) {
            tilesManager.getAdsFilter().secondary =
                "extended_search_${searchSuggestion.type!!.value.lowercase()}"
        }
        tilesManager.stateFlow.value = searchSuggestion
    }

    /**
     * Any failure yields an empty list, including a non-job category, no recommendations or a
     * missing response body; when there are no recommendations, the tracker is still called with
     * only the touch point.
     */
    private suspend fun fetchJobsAdRecommendations(): List<Ad> {
        return runCatching {
            val category = paramFieldsControllerHelper.getCategoryParam().getValueFlow().value?.let { categoryId ->
                categories.getCategory(categoryId)
            }

            if (category == null || !category.isJobCategory) {
                throw IllegalStateException("Check failed.")
            }

            val jobsAdRecommendations =
                tilesManager.getCandidateProfileHelper().getRecommendedAdsListing().filterIsInstance<JobsAdRecommendation>()
            val ids = jobsAdRecommendations.map { it.id }.toTypedArray()
            if (ids.isEmpty()) {
                recommendedJobAdsTracker.trackRecommendedJobAds(touchPointPage = "listing")
                throw IllegalStateException("Check failed.")
            } else {
                // Each returned ad is marked recommended and, when a recommendation with the same
                // id exists, gets a campaign source of "listing|" followed by that
                // recommendation's campaign.
                val response = listingApiService.getAdsByIds(ids).body()
                val ads = checkNotNull(response?.ads)
                ads.forEach { ad ->
                    setRecommendedSource(ad)
                    jobsAdRecommendations.firstOrNull { ad.id == it.id }?.let {
                        setCampaignSource(ad, "listing|${it.campaign}")
                    }
                }
                val adsList = ads.toList()
                recommendedJobAdsTracker.trackRecommendedJobAds(
                    ads = adsList,
                    touchPointPage = "listing"
                )
                return adsList
            }
        }.getOrDefault(emptyList())
    }

    // Recommendations are inserted after the third ad, only when the page has at least three ads.
    private fun insertRecommendations(adListModel: AdListModel, ads: List<Ad>) {
        if ((adListModel.ads?.size ?: 0) >= 3) {
            // With 20 ads and 2 recommendations, the recommendations take indexes 3 and 4 and the
            // list grows to 22.
            adListModel.ads?.addAll(3, ads)
        }
    }

    /**
     * Pairs the items handed to the pager with the listing metadata of the same page.
     */
    class ItemsPage(
        val items: List<AdListItem>,
        val metadata: AdListMetadataModel?
    ) {
        /** The page's ads, without its tiles. */
        val ads: List<Ad> get() = items.filterIsInstance<Ad>()
    }

    companion object

    /**
     * Dagger supplies the injected dependencies, while callers pass the use case and tiles manager
     * for each source.
     */
    @AssistedFactory
    interface AdsPagingSourceFactory {
        fun create(
            fetchAdsUseCase: FetchAdsUseCase,
            tilesManager: HomepageContract
        ): AdsPagingSource
    }
}

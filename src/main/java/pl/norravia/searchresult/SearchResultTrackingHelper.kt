/*
 * Sends listing page-view events in batches of ten items and a one-time results-end event.
 * onDataLoaded handles freshly loaded data: a reset tracks the first batch at once and queues the
 * next start index when that batch is short, and later loads use up the queued starts in order.
 * postTrackItems defers a slice to the handler's thread and tracks it, or queues its start when it
 * lies exactly at the list's end. The pending query, the pending category id and the touch points
 * are attached to the next page view and then cleared, while the filter flags and the search
 * source stay until they are set again.
 */
package pl.norravia.searchresult

import android.os.Handler
import com.norravia.common.data.AdListItem
import com.norravia.common.data.openapi.Ad
import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.util.Tracker2
import com.norravia.listing.SearchSuggestion
import com.norravia.listing.StringSearchSuggestionChange
import dl.markNewSearch
import io.adIdAction
import io.batchBoundaries
import io.categoryId
import io.filtersApplied
import io.listContent
import io.searchInputQuery
import io.trackingFeeds
import kotlin.math.min
import pl.velvolin.app.newhomepage.controller.SearchBarListController
import app.search.params2.addCategoryFilters
import app.search.params2.addFilterParameters
import app.search.params2.addOrderBy
import app.search.params2.addSearchParameters

class SearchResultTrackingHelper(
    private val adsListController: SearchBarListController,
    private val tracker: Tracker2,
    private val searchResultTrackingMapper: SearchParamsMapper
) {

    /**
     * These flags go with every page view through filtersApplied and change only through
     * setFilterFlags.
     */
    private var filtersApplied = false
    private var locationApplied = false
    private var sortApplied = false

    /**
     * One-shot values: the next page view sends each non-null one and then resets it to null.
     */
    private var pendingQuery: String? = null
    private var pendingCategoryId: String? = null

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so posted tracking runs
     * on that thread after the current message.
     */
    private val handler = Handler()

    // Start indexes of pages that could not be tracked yet because their items were not loaded
    private val pendingPageStarts = arrayListOf<Int>()

    /**
     * Reads the category_id change of the first EXTENDED_CATEGORY suggestion; it is null if there
     * is no such suggestion or if the change is not a StringSearchSuggestionChange.
     */
    val extendedCategoryId: String?
        get() {
            val categoryId = adsListController.viewModel().searchSuggestions()
                .extendedSuggestions().let { suggestionsWrapper ->
                    suggestionsWrapper.items().find {
                        it.suggestionType == SearchSuggestion.SearchSuggestionType.EXTENDED_CATEGORY
                    }?.suggestion?.changes
                        ?.get("category_id") as? StringSearchSuggestionChange
                }?.value

            return categoryId
        }

    /**
     * Same lookup, but on the currently selected suggestion.
     */
    private val suggestionCategoryId: String?
        get() {
            val categoryId = adsListController.viewModel().searchSuggestions()
                .currentSuggestion().value?.let { suggestion ->
                    suggestion.changes
                        ?.get("category_id") as? StringSearchSuggestionChange
                }?.value

            return categoryId
        }

    /**
     * An extended-category id takes precedence over the current suggestion's id.
     */
    fun getCategoryId(): String? = extendedCategoryId ?: suggestionCategoryId

    companion object {
        /**
         * Batch size; a batch starting at index 20 is reported as page 20 / 10 + 1 = 3.
         */
        private const val PAGE_SIZE = 10
    }

    /**
     * A null list posts nothing; otherwise tracking of the slice runs later on the handler's
     * thread.
     */
    fun postTrackItems(
        list: List<AdListItem>?,
        startIndex: Int,
        searchQuery: String?,
        searchHttpParams: Map<String?, Any?>
    ) {
        list?.let {
            handler.post {
                trackItemsAt(startIndex, it, searchHttpParams, searchQuery, this)
            }
        }
    }

    private fun trackItemsAt(
        startIndex: Int,
        list: List<AdListItem>,
        searchHttpParams: Map<String?, Any?>,
        searchQuery: String?,
        searchResultTrackingHelper: SearchResultTrackingHelper
    ) {
        // Example: with start 20 and a size of 25, the limit is 25 and items 20..24 are tracked;
        // with start 25 the limit is also 25, so the start is queued; with start 30 the start
        // exceeds the limit and the call returns.
        val loopLimit = min(startIndex + PAGE_SIZE, list.size)

        // Negative starts, and starts past the list's end, are dropped without being queued.
        if (startIndex < 0 || startIndex > loopLimit) {
            return
        }

        if (startIndex < list.size) {
            val listSlice = list.subList(startIndex, loopLimit)

            // The search id comes from the first Ad in the slice, and it is null when the slice
            // holds no Ad.
            val adId = (listSlice.firstOrNull { it is Ad } as Ad?)?.searchId

            // loopLimit is exclusive, so the request's lastIndex is loopLimit - 1.
            searchResultTrackingHelper.onTrackItemRequested(
                TrackingRequest(
                    listSlice, startIndex, loopLimit - 1, false, adId,
                    searchHttpParams, searchQuery, list.size
                )
            )
        } else {
            // add index to list
            pendingPageStarts.add(startIndex)
        }
    }

    /**
     * request.pageNo holds a zero-based start index: a start of 20 with lastIndex 24 gives page 3
     * and batch bounds 21..25, which are one-based.
     */
    fun onTrackItemRequested(request: TrackingRequest) {
        // The controller's total feeds listContent, while the results-end check below uses
        // request.totalCount.
        val totalCount = adsListController.totalCount()
        val pageNo = (request.pageNo / PAGE_SIZE) + 1

        val fromIndex = request.pageNo + 1
        val toIndex = request.lastIndex + 1

        tracker.trackPageView("listing", dataBuilder = {
            searchParams {
                with(searchResultTrackingMapper) { it.applyParams(request.searchHttpParams as Map<String, ApiParameterField>) }
                it.addFilterParameters(request.searchHttpParams as Map<String, ApiParameterField>)
                it.addCategoryFilters(request.searchHttpParams as Map<String, ApiParameterField>)
            }
            categoryId(getCategoryId())
            filtersApplied(filtersApplied, locationApplied, sortApplied)
            listContent(
                ads = request.items,
                listType = adsListController.viewModel().listItemType.value,
                pageNo = pageNo,
                totalItemsCount = totalCount,
                isReset = request.isReset,
                shouldTrackNextPageNo = true
            )
            if (!request.items.isNullOrEmpty()) {
                // Bounds are sent only for non-empty batches, and only Ad entries go into
                // trackingFeeds.
                batchBoundaries(fromIndex, toIndex)
                trackingFeeds(request.items
                    .filterIsInstance<Ad>()
                )
            }
            if (!request.adId.isNullOrEmpty()) adIdAction(request.adId)
            searchInputQuery(request.searchQuery)
            if (pendingQuery != null) {
                // The query from setQueryToTrack is sent once, together with the new-search mark,
                // and then cleared.
                searchQuery(pendingQuery)
                pendingQuery = null
                markNewSearch()
            }
            if (pendingCategoryId != null) {
                // The category from setCategoryIdToTrack is sent once and then cleared; the touch
                // points below are cleared the same way after this event.
                selectedCategoryId(pendingCategoryId)
                pendingCategoryId = null
            }
            params["search_with_history"] = searchWithHistory
            params["search_with_suggestions"] = searchWithSuggestions
            params["search_from_saved_search"] = searchFromSavedSearch
            touchPointPage?.let { setTouchPointPage(it) }
            touchPointButton?.let { setTouchPointButton(it) }
            touchPointPage = null
            touchPointButton = null
        })

        // The controller's flag limits the results-end event to a single send until the controller
        // clears the flag.
        if (!adsListController.isResultsEndTracked()) {
            // The end is reached when there is no next page and the last item has been shown
            val shouldSendLastPageAction =
                (adsListController.nextPageUrl().isNullOrBlank()) && (request.lastIndex >= request.totalCount - 1)

            // A reset batch never sends the end event, even when it shows the whole result.
            if (!request.isReset && shouldSendLastPageAction) {
                tracker.trackEvent("results_end_reached", initValue = {
                    addOrderBy(request.searchHttpParams as Map<String, ApiParameterField>)
                    searchParams {
                        it.addSearchParameters(request.searchHttpParams as Map<String, ApiParameterField>)
                    }
                    if (!request.items.isNullOrEmpty()) {
                        listContent(
                            ads = request.items,
                            listType = adsListController.viewModel().listItemType.value,
                            pageNo = pageNo,
                            totalItemsCount = totalCount,
                            isReset = false,
                            shouldTrackNextPageNo = false
                        )
                        batchBoundaries(fromIndex, toIndex)
                    }
                    if (!request.adId.isNullOrEmpty()) adIdAction(request.adId)
                })
                adsListController.setResultsEndTracked(true)
            }
        }
    }

    /**
     * pageNo is the zero-based index of the batch's first item, and lastIndex is inclusive.
     */
    class TrackingRequest(
        val items: List<AdListItem>?,
        val pageNo: Int,
        val lastIndex: Int,
        val isReset: Boolean,
        val adId: String?,
        val searchHttpParams: Map<String?, Any?>,
        val searchQuery: String?,
        val totalCount: Int
    )

    interface TrackingHelperFactory {
        fun create(adsListController: SearchBarListController): SearchResultTrackingHelper
    }

    fun onDataLoaded(
        newData: MutableList<AdListItem>,
        isReset: Boolean,
        adId: String?,
        searchHttpParams: Map<String?, Any?>,
        searchQuery: String?,
        totalCount: Int
    ) {

        // Example: a reset with 7 items tracks 0..6 and queues 7; a following load of 12 items
        // tracks its first 10 as indices 7..16.
        val pageSize = min(newData.size, PAGE_SIZE)

        if (isReset) {
            // A reset drops the starts that were queued for the previous result.
            pendingPageStarts.clear()
            // An empty reset still sends a page view, with an empty batch, lastIndex -1, and 0
            // queued.
            onTrackItemRequested(
                TrackingRequest(
                    newData.subList(0, pageSize), 0,
                    pageSize - 1, true, adId, searchHttpParams, searchQuery, totalCount
                )
            )
            if (pageSize < PAGE_SIZE) {
                pendingPageStarts.add(pageSize)
            }
        } else if (pendingPageStarts.isNotEmpty() && newData.isNotEmpty()) {
            // Queued starts are taken oldest first, and the new data is treated as the items that
            // follow that start.
            val pendingPageStart = pendingPageStarts.removeAt(0)
            val subList = newData.subList(0, pageSize)
            val pending = pendingPageStart + subList.size - 1
            onTrackItemRequested(
                TrackingRequest(
                    subList, pendingPageStart,
                    pending, false, adId, searchHttpParams, searchQuery, totalCount
                )
            )
        }
    }

    // The search's source and touch point (written from SearchResultFragment's calls): they go with
    // the next listing event, the touch point once.
    private var searchWithHistory = false
    private var searchWithSuggestions = false
    private var searchFromSavedSearch = false
    private var touchPointPage: String? = null
    private var touchPointButton: String? = null

    /**
     * These values persist and are sent with every later page view.
     */
    fun setSearchSource(withHistory: Boolean, withSuggestions: Boolean, fromSavedSearch: Boolean) {
        searchWithHistory = withHistory
        searchWithSuggestions = withSuggestions
        searchFromSavedSearch = fromSavedSearch
    }

    /**
     * Sent with the next page view and then cleared.
     */
    fun setTouchPointPage(page: String?) {
        touchPointPage = page
    }

    fun setTouchPointButton(button: String?) {
        touchPointButton = button
    }

    fun setCategoryIdToTrack(categoryId: String?) {
        pendingCategoryId = categoryId
    }

    fun setQueryToTrack(query: String?) {
        pendingQuery = query
    }

    /**
     * Each call replaces all three flags at once.
     */
    fun setFilterFlags(
        filtersApplied: Boolean,
        locationApplied: Boolean,
        sortApplied: Boolean
    ) {
        this.filtersApplied = filtersApplied
        this.locationApplied = locationApplied
        this.sortApplied = sortApplied
    }
}

package pl.norravia.searchresult

import com.norravia.listing.SearchSuggestion
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pl.velvolin.app.newhomepage.AdsListViewModel
import tracking.TrackingScope

/*
 * What SearchResultTrackingHelper reads besides the controller (written from its calls): the search
 * suggestion of the last page loaded, and the search's parameters and query on a listing event.
 */

/** The search suggestion of the last page loaded: as the current one, and as an extended one when its type extends the search. */
class SearchSuggestions(private val suggestion: SearchSuggestion?) {

    class Item(val suggestionType: SearchSuggestion.SearchSuggestionType?, val suggestion: SearchSuggestion)

    class Items(private val items: List<Item>) {
        fun items(): List<Item> = items
    }

    fun extendedSuggestions(): Items =
        Items(listOfNotNull(suggestion?.takeIf { it.type?.supportsExtendedSearch == true }?.let { Item(it.type, it) }))

    fun currentSuggestion(): StateFlow<SearchSuggestion?> = MutableStateFlow(suggestion)
}

fun AdsListViewModel.searchSuggestions(): SearchSuggestions = SearchSuggestions(lastPage.value?.metadata?.searchSuggestion)

/** The search's parameters go on the event as they are (the block fills them). */
fun TrackingScope.searchParams(block: (TrackingScope) -> Unit) = block(this)

fun TrackingScope.searchQuery(query: String?) {
    params["search_query"] = query
}

fun TrackingScope.selectedCategoryId(categoryId: String?) {
    params["selected_category_id"] = categoryId
}

package io

import com.norravia.common.data.openapi.SearchSuggestionType
import com.norravia.common.data.openapi.SourceType
import tracking.TrackingScope

/* Event parameters of the search results' events (written from AdsListController and SearchBarListController). */

/** The ad's position in the list. */
fun TrackingScope.attachPosition(position: Int) {
    params["position"] = position
}

/** Why the ad was in the list (organic, promoted, recommended). */
fun TrackingScope.attachSourceType(source: SourceType) {
    params["source"] = source.name.lowercase()
}

/** The suggestion type of the search that listed the ad. */
fun TrackingScope.attachSuggestionType(type: SearchSuggestionType?) {
    params["suggestion_type"] = type?.name?.lowercase()
}

/** How many ads the search found. */
fun TrackingScope.addResultCount(count: Int) {
    params["result_count"] = count
}

/** The list's view type (list, grid, gallery). */
fun TrackingScope.addListType(listType: String) {
    params["list_type"] = listType
}

/** The request that the event's results came from. */
fun TrackingScope.addRequestId(requestId: String?) {
    params["request_id"] = requestId
}

package io

import tracking.TrackingScope

/* Event parameters of the search suggestions (written from their callers). */

/** The suggestion's place in the list. */
fun TrackingScope.adPosition(position: Int) {
    params["ad_position"] = position
}

/** The words in the search bar when the suggestion was chosen. */
fun TrackingScope.searchText(text: String) {
    params["search_text"] = text
}

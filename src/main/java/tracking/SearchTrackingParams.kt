package tracking

/* Event parameters of the keyword searches (written from their callers). */

fun TrackingScope.keyword(keyword: String) {
    params["keyword"] = keyword
}

/** Each text the search bar held while the user typed. */
fun TrackingScope.typed(queries: List<String>) {
    params["typed"] = queries.toList()
}

/** The suggestions offered, as "[keyword, category id]". */
fun TrackingScope.autocompleteSuggestions(suggestions: List<String>) {
    params["autocomplete_suggestions"] = suggestions.toList()
}

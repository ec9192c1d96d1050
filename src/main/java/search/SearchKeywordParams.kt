package search

import tracking.TrackingScope

/** The searched words of a search event (written from the jobs homepage tracker's calls). */
fun TrackingScope.addKeyword(keyword: String) {
    params["keyword"] = keyword
}

package app.tracker.gemius

/**
 * What GemiusTracker sends: the script ids of each country (by category code, or under the default
 * key), the page views it skips, the page numbers it counts and the plain events it sends. The code
 * gives no values: Portugal has one placeholder script id under the default key.
 */
object TrackerConfig {
    fun scriptIdsByCountry(): Map<String, Map<String, Any>> = mapOf("pt" to mapOf("default" to "pt-default-script"))

    fun excludedPageViews(): List<String> = emptyList()

    fun trackedPageNumbers(): List<Any> = listOf(1)

    fun trackedEvents(): List<String> = emptyList()
}

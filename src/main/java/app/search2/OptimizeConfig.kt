package app.search2

data class OptimizeConfig(
    val pagingCache: Boolean = true,
    val pageSize: Int = 25,
    val debounceMs: Long = 300,
    val searchMinLength: Int = 3
) {
    /**
     * Phrases shorter than searchMinLength become an empty query, e.g. "ab" with the default 3
     * gives "".
     */
    fun normalizeQuery(phrase: String): String =
        phrase.takeIf { it.length >= searchMinLength } ?: ""

    /**
     * An empty phrase returns 0 so clearing applies at once. Any other phrase waits debounceMs.
     */
    /** Whether a list's pages are cached. */
    fun cacheConfig(): Boolean = pagingCache

    fun getDebounceMsFor(phrase: String): Long =
        // bez opóźnienia, gdy czyścimy
        if (phrase.isEmpty()) 0L else debounceMs
}

/*
 * Reports whether the saved last-search filters hold a non-blank "query" value, optionally gated
 * by a flag.
 */
package lastsearch

import com.norravia.homefeed.lastsearch.LastSearchDataSource

class LastSearchQueryChecker(
    private val lastSearchParametersRepository: LastSearchDataSource,
) {

    fun hasQuery(): Boolean {
        val query =
            lastSearchParametersRepository.getFilters()?.get("query")?.value

        return !query.isNullOrBlank()
    }

    fun hasQueryIfEnabled(enabled: Boolean): Boolean =
        enabled && hasQuery()
}

/*
 * Fetches the search scope for a query string from a fixed path as a suspend call.
 */
package app.search.suggestions

import com.norravia.searchsuggestion.data.ScopedSearchResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchScopeApi {
    @GET("/api/v1/ads-search-scope")
    suspend fun fetchSearchScope(@Query("query") query: String): ScopedSearchResponse
}

/*
 * Fetches query suggestions from a caller-supplied URL, sending site and query as parameters along
 * with a fixed Android client-name header.
 */
package app.search.suggestions

import com.norravia.searchsuggestion.data.QuerySuggestionsResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface QuerySuggestionsApi {
    @Headers("X-Client-Name: Android")
    @GET
    suspend fun fetchQuerySuggestions(
        @Url url: String,
        @Query("site") site: String,
        @Query("query") query: String
    ): QuerySuggestionsResponse
}

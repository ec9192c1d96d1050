/*
 * Declares Retrofit endpoints for category search: getSuggestions sends the typed text as the q
 * parameter, and getCategoriesCount sends each map entry as its own query parameter.
 */
package app.category.suggestion

import com.norravia.common.category.chooser.data.CategorySuggestionsResponse
import com.norravia.common.category.responses.CategoriesCountResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CategorySuggestionApi {

    @GET("categories/suggestion/")
    suspend fun getSuggestions(@Query("q") query: String): CategorySuggestionsResponse

    @GET("offers/metadata/search-categories/")
    suspend fun getCategoriesCount(@QueryMap params: Map<String, @JvmSuppressWildcards String>): CategoriesCountResponse
}

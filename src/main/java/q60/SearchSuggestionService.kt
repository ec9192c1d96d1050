package q60

import com.syletia.jobs.homepage.impl.homepage.data.suggestedsearches.model.QuerySuggestionsResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The query-suggestions service of the search bar (written from its caller,
 * SuggestedSearchesRepositoryImpl): the address comes from AutocompleteUrls; the parameters' names
 * are not given by the code.
 */
interface SearchSuggestionService {
    @GET
    suspend fun getSearchSuggestions(
        @Url url: String,
        @Query("version") version: String,
        @Query("query") query: String?,
    ): QuerySuggestionsResponse?
}

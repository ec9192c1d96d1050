/*
 * Fetches search suggestions for a brand and an optional query and turns them into a
 * SearchCategory wrapped in a Result. The brand name picks the autocomplete URL and is also passed
 * as the version argument. A non-null response goes through the mapper, and a null response gives
 * invalidDataResult instead.
 */
package com.syletia.jobs.homepage.impl.homepage.data.suggestedsearches.repository

import com.norravia.common.extensions.invalidDataResult
import com.norravia.common.util.AutocompleteUrls
import app.suggestions.SuggestedSearchMapper
import q60.SearchSuggestionService
import u50.SearchCategory
import kotlin.coroutines.cancellation.CancellationException

internal class SuggestedSearchesRepositoryImpl(
    private val brandName: String,
    private val searchSuggestionService: SearchSuggestionService,
    private val suggestedSearchesMapper: SuggestedSearchMapper
) : SuggestedSearchesRepository {

    /**
     * Throws only to propagate cancellation: failures come back as Result.failure wrapping
     * IllegalStateException with only the original message, so the cause's type is lost.
     */
    override suspend fun getSuggestedSearches(query: String?): Result<SearchCategory> {
        // runCatching also catches CancellationException, so the failure branch must rethrow it or
        // coroutine cancellation would be swallowed as an ordinary failure.
        return runCatching {
            searchSuggestionService.getSearchSuggestions(
                url = AutocompleteUrls.forBrand(brandName).querySuggestionsUrl(),
                version = brandName,
                query = query
            )
        }.fold(
            onSuccess = { suggestionsResponse ->
                if (suggestionsResponse != null) {
                    Result.success(suggestedSearchesMapper.mapResponse(suggestionsResponse))
                } else {
                    invalidDataResult()
                }
            },
            onFailure = { t ->
                if (t is CancellationException) throw t
                Result.failure(IllegalStateException(t.localizedMessage))
            }
        )
    }
}

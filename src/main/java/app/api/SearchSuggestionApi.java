package app.api;

import kotlin.coroutines.Continuation;

public interface SearchSuggestionApi {

    /**
     * Suspend call; the continuation receives the suggestions for the query.
     */
    Object fetchSuggestions(String query, Continuation continuation);
}

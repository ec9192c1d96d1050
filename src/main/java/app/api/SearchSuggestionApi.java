/*
 * A coroutine-style call that fetches suggestions for a query and completes its Continuation with
 * AdCompatibility.
 */
package app.api;

import kotlin.coroutines.Continuation;

public interface SearchSuggestionApi {

    Object fetchSuggestions(String query, Continuation<? super com.norravia.motors_parts_module.infrastructure.entities.compatibility.AdCompatibility> continuation);
}

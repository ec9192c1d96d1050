package com.norravia.homefeed.lastsearch;

import java.util.Map;

import com.norravia.common.parameter.immutable.ImmutableParameterField;

import kotlin.coroutines.Continuation;

/**
 * Contract for data source that provides last search functionality.
 */
public interface LastSearchDataSource {

    /**
     * Loads the last searches.
     * 
     * @param continuation [Continuation] Coroutine continuation for async execution
     * @return [Object] The loaded result
     */
    Object loadLastSearches(Continuation continuation);

    /**
     * Saves a search with the given filters.
     * 
     * @param filters [Map] The search filters to save
     * @param force [boolean] Whether to force the save operation
     * @param continuation [Continuation] Coroutine continuation for async execution
     * @return [Object] The result of the save
     */
    Object saveSearch(Map filters, boolean force, Continuation continuation);

    /**
     * Gets the current filters applied to the data source.
     * 
     * @return [Map] The current filters
     */
    Map<String, ImmutableParameterField> getFilters();
}

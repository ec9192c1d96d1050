package d50

import com.norravia.common.parameter.ApiParameterField

/**
 * The jobs search history as the recent-searches repositories read it (written from its callers):
 * each search's words, its source type and the filters it ran with.
 */
interface JobsRecentSearchesHelper {
    fun removeSearch(searchName: String)

    fun getSearchHistory(): List<Triple<String, Number, Map<String, ApiParameterField>?>>
}

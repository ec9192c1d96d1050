/*
 * Turns recent searches, each a triple of query text, source type number and optional parameter
 * map, into RecentSearchesData holding the first four searches plus the full list. Each triple
 * becomes a RecentSearch read from fixed map keys, and is also wrapped as a SearchHistoryItem
 * carrying the raw map.
 */
package app.recentsearches

import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.StringApiParameterField
import s50.ObservedAdsData
import s50.RecentSearch
import s50.RecentSearchesData
import s50.SearchHistoryItem

class RecentSearchesMapper {

    companion object {
        private const val MAX_RECENT_SEARCHES_ITEMS = 4
    }

    fun toRecentSearches(recentSearchesList: List<Triple<String, Number, Map<String, ApiParameterField>?>>): RecentSearchesData {
        val allRecentSearchesList = recentSearchesList.map {
            toRecentSearch(it)
        }

        // Keeps order; six searches give four in searches and six in allSearches, while fewer than
        // four are all kept.
        val decoratedRecentSearchesList = allRecentSearchesList.take(MAX_RECENT_SEARCHES_ITEMS)

        return RecentSearchesData(
            searches = decoratedRecentSearchesList,
            allSearches = allRecentSearchesList
        )
    }

    /**
     * A null map gives an empty city name and category, distance "0" and null ids. Ids need a
     * StringApiParameterField whose value is non-empty and parses as Int, so "12a" gives null. The
     * source type is truncated, so 2.7 becomes 2.
     */
    fun toRecentSearch(recentSearch: Triple<String, Number, Map<String, ApiParameterField>?>): RecentSearch {
        return recentSearch.third.run {
            RecentSearch(
                query = recentSearch.first,
                itemSourceType = recentSearch.second.toInt(),
                cityName = (this?.get("city_id") as? StringApiParameterField)?.displayValue
                    ?: "",
                distance = this?.get("distance")?.value ?: "0",
                categoryId = this?.get("category_id")?.value ?: "",
                cityId = (this?.get("city_id") as? StringApiParameterField)?.value?.takeIf { it.isNotEmpty() }?.toIntOrNull(),
                districtId = (this?.get("district_id") as? StringApiParameterField)?.value?.takeIf { it.isNotEmpty() }?.toIntOrNull(),
                regionId = (this?.get("region_id") as? StringApiParameterField)?.value?.takeIf { it.isNotEmpty() }?.toIntOrNull(),
                searchFilters = toSearchHistoryItem(recentSearch),
            )
        }
    }

    fun toSearchHistoryItem(recentSearch: Triple<String, Number, Map<String, ApiParameterField>?>): SearchHistoryItem =
        SearchHistoryItem(
            searchString = recentSearch.first,
            searchFilters = toSearchFilters(recentSearch.third),
        )

    fun toSearchFilters(fieldsMap: Map<String, ApiParameterField>?): ObservedAdsData = ObservedAdsData(params = fieldsMap)
}

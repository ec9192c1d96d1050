package com.norravia.searchsuggestion.domain.history

import android.content.Context
import com.norravia.common.parameter.ApiParameterField
import org.json.JSONArray

/**
 * The user's past searches (written from its callers: the search suggestions, the search results'
 * search bar and list, the logout cleaner). The keywords are kept on the device, newest first; the
 * filters that went with each keyword are kept for the life of the process.
 */
class HistoryStorage(context: Context) {

    private val preferences = context.getSharedPreferences("search_history", Context.MODE_PRIVATE)
    private val searchParams = HashMap<String, Map<String, ApiParameterField>>()
    private val lastSearches = ArrayList<String>()

    fun getAll(): List<String> = read(KEY_QUERIES)

    /** Puts [query] first; a query already in the history moves to the top. */
    fun addHistoryItem(query: String) {
        if (query.isEmpty()) return
        write(KEY_QUERIES, listOf(query) + getAll().filter { it != query })
    }

    fun removeHistoryItem(query: String) {
        write(KEY_QUERIES, getAll().filter { it != query })
        searchParams.remove(query)
    }

    fun saveQuery(query: String) = addHistoryItem(query)

    /** Keeps [query] with the filters it ran with, for a later search from the history. */
    fun saveSearch(query: String?, params: Map<String, ApiParameterField>) {
        val keyword = query.orEmpty()
        addHistoryItem(keyword)
        searchParams[keyword] = HashMap(params)
        lastSearches.add(keyword)
    }

    fun getSearchParamsForQuery(query: String): Map<String, ApiParameterField>? = searchParams[query]

    /** Whether the last three searches were the same one. */
    fun isSearchRepeatedThrice(): Boolean =
        lastSearches.size >= 3 && lastSearches.takeLast(3).distinct().size == 1

    /** The categories searched in, newest first, by id with their label. */
    fun saveCategory(categoryId: String, label: String) {
        write(KEY_CATEGORIES, listOf("$categoryId|$label") + read(KEY_CATEGORIES).filter { !it.startsWith("$categoryId|") })
    }

    fun clear() {
        preferences.edit().clear().apply()
        searchParams.clear()
        lastSearches.clear()
    }

    private fun read(key: String): List<String> {
        val array = JSONArray(preferences.getString(key, null) ?: return emptyList())
        return List(array.length()) { array.getString(it) }
    }

    private fun write(key: String, values: List<String>) {
        preferences.edit().putString(key, JSONArray(values).toString()).apply()
    }

    private companion object {
        const val KEY_QUERIES = "queries"
        const val KEY_CATEGORIES = "categories"
    }
}

package d50

/** The jobs search history as the recent-searches repositories read it (written from its callers). */
interface JobsRecentSearchesHelper {
    fun removeSearch(searchName: String)

    fun getSearchHistory(): List<String>
}

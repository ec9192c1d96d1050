package s50

/** The recent searches the homepage shows ([searches]) and all that it filters them from. */
data class RecentSearchesData(
    val searches: List<RecentSearch>,
    val allSearches: List<RecentSearch> = searches,
) {
    companion object {
        fun empty() = RecentSearchesData(emptyList())
    }
}

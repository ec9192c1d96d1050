package jobs.recentsearches.data

import s50.RecentSearchesData

/** The jobs searches the user ran last, newest first. */
interface RecentJobSearchesRepository {
    suspend fun addSearch(search: String)

    suspend fun getRecentJobSearches(): Result<RecentSearchesData>
}

/*
 * Reads the job search history through the helper and turns it into a Result. A non-null history
 * is mapped into RecentSearchesData, a null history yields invalidDataResult, and a thrown
 * exception becomes a failure wrapping its message in an IllegalStateException.
 */
package jobs.recentsearches.data

import com.norravia.common.extensions.invalidDataResult
import d50.JobsRecentSearchesHelper
import app.recentsearches.RecentSearchesMapper
import s50.RecentSearchesData

class RecentJobsSearchesRepositoryImpl(
    private val jobsRecentSearchesHelper: JobsRecentSearchesHelper,
    private val recentJobsSearchesMapper: RecentSearchesMapper
) : RecentJobSearchesRepository {

    override suspend fun getRecentJobSearches(): Result<RecentSearchesData> = runCatching {
        jobsRecentSearchesHelper.getSearchHistory()
    }.fold(
        onSuccess = { recentSearches ->
            recentSearches?.let {
                // Only the helper call runs inside runCatching, so an exception thrown by the
                // mapper here is not caught and reaches the caller.
                Result.success(recentJobsSearchesMapper.toRecentSearches(recentSearches))
            } ?: invalidDataResult()
        },
        onFailure = { throwable ->
            Result.failure(IllegalStateException(throwable.localizedMessage))
        }
    )

    override suspend fun addSearch(search: String) {
        jobsRecentSearchesHelper.removeSearch(search)
    }
}

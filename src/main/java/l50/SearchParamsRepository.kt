package l50

import s50.ObservedAdsData
import s50.RecentSearch

/** Hands a search from the jobs homepage to the listing's search parameters. */
interface SearchParamsRepository {
    suspend fun setRecentSearchParams(recentSearch: RecentSearch?): Result<Unit>

    suspend fun setSearchParams(query: String?, observedAds: ObservedAdsData?): Result<Unit>
}

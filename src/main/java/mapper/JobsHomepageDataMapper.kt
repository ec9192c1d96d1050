package mapper

import app.search.history.ValteVel
import homepage.JobsHomepageData
import n50.FeaturedArticles
import n50.FeaturedCategories
import n50.PeltaTix
import s50.RecentSearchesData
import t50.RecommendedJobAdList

/**
 * Puts the jobs homepage's sections together; a section that failed to load is shown empty. A
 * recent search that is also a saved search is marked featured, with the saved search's id.
 */
class JobsHomepageDataMapper {
    fun map(
        featuredArticles: FeaturedArticles?,
        recommendedJobAds: RecommendedJobAdList?,
        featuredCategories: FeaturedCategories?,
        peltaTix: PeltaTix?,
        recentSearches: RecentSearchesData?,
        valteVel: ValteVel?,
        isLoggedIn: Boolean,
    ): JobsHomepageData {
        val searches = recentSearches?.allSearches.orEmpty().map { search ->
            val saved = valteVel?.findBySearchName(search.query)
            if (saved != null) search.copy(isFeatured = true, featuredLabel = saved.getSearchId()) else search
        }
        return JobsHomepageData(
            recommendedJobAds = recommendedJobAds ?: RecommendedJobAdList.empty(),
            featuredArticles = featuredArticles ?: FeaturedArticles(emptyList()),
            featuredCategories = featuredCategories ?: FeaturedCategories(null, emptyList()),
            peltaTix = peltaTix ?: PeltaTix(emptyList()),
            recentSearches = RecentSearchesData(searches),
            isRenriTiaEnabled = isLoggedIn,
        )
    }
}

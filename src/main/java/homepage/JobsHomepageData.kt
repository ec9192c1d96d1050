package homepage

import n50.FeaturedArticles
import n50.FeaturedCategories
import n50.PeltaTix
import s50.RecentSearchesData
import t50.RecommendedJobAdList

/** What the jobs homepage shows once loaded (written from the screen's and the updater's reads). */
data class JobsHomepageData(
    val recommendedJobAds: RecommendedJobAdList,
    val featuredArticles: FeaturedArticles,
    val featuredCategories: FeaturedCategories,
    val peltaTix: PeltaTix,
    val recentSearches: RecentSearchesData,
    val isRenriTiaEnabled: Boolean,
)

package actions

import com.syletia.jobs.homepage.impl.homepage.ui.views.sections.renritia.model.JobFeatureItem
import n50.FeaturedCategory
import s50.RecentSearch
import t50.RecommendedJobAd
import u50.SuggestedSearch

/*
 * What the jobs homepage's views call back (written from JobsHomepageActivity, which builds them,
 * and the sections that read them).
 */

/** All the homepage's callbacks, grouped as the activity builds them. */
class JobsHomepageActions(
    val homepageContentActions: HomepageContentActions,
    val searchAndLocationActions: SearchAndLocationActions,
    val featureActions: FeatureActions,
)

/** The page's content: back, categories, employers, articles, recent searches, recommended ads. */
class HomepageContentActions(
    val onBackIconClicked: () -> Unit,
    val onJobCategoryClicked: (FeaturedCategory) -> Unit,
    val onSeeAllJobsCategories: (String?) -> Unit,
    val onFeaturedEmployerClick: (String, Int) -> Unit,
    val onFeaturedArticleClick: (String) -> Unit,
    val onRecentSearchClick: (RecentSearch, Int) -> Unit,
    val onRecentSearchMenuItemClick: (RecentSearch, Int) -> Unit,
    val onRecommendedJobAdClick: (RecommendedJobAd, Int) -> Unit,
    val onRecommendedJobAdFavoriteIconClick: (RecommendedJobAd, Int) -> Unit,
)

/** The search bar section: the query, the location and distance, the filters and search buttons. */
class SearchAndLocationActions(
    val searchActions: SearchActions,
    val jobsHomepageLocationActions: JobsHomepageLocationActions,
    val filtersActions: FiltersActions,
)

class SearchActions(
    val onRecentSearchMenuItemClick: (RecentSearch, Int) -> Unit,
    val onRemoveRecentSearchMenuItemClick: (RecentSearch) -> Unit,
    val onSuggestedSearchMenuItemClick: (SuggestedSearch, Int) -> Unit,
    val onSearchQueryInputClick: () -> Unit,
    val onSearchQueryChanged: (String) -> Unit,
    val onSearchAction: () -> Unit,
)

class JobsHomepageLocationActions(
    val onCategoryFilterClick: () -> Unit,
    val onLocationRemoveClick: () -> Unit,
    val onDistanceChipClicked: () -> Unit,
    val onDistanceMenuItemClicked: (String) -> Unit,
)

class FiltersActions(
    val onFiltersClick: () -> Unit,
    val onSearchButtonClick: () -> Unit,
)

/** The job features section: a feature's shortcut, or log in when signed out. */
class FeatureActions(
    val onFeatureClicked: (JobFeatureItem) -> Unit,
    val onLoginActionButtonClicked: () -> Unit,
)

/*
 * Lays out the loaded jobs homepage as one vertically scrolling column: a top bar, a search block
 * whose colour also sits behind recent searches and featured categories, then recommended ads,
 * ZenlaLix, the PeltaTix section and featured articles. The view keeps no state of its own apart
 * from the remembered scroll position. Every click goes to a callback from the actions bundle: the
 * search bar gets searchAndLocationActions, ZenlaLix gets featureActions, and the rest use
 * homepageContentActions. Data comes in already prepared, so each section only draws what it is
 * given.
 */
package jobs.homepage.views

import actions.JobsHomepageActions
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.search.params.SearchParamsColors
import app.jobs.featuredarticles.JobsHomepageFeaturedArticlesSection
import com.norravia.design.core.compose.getTokens
import com.syletia.jobs.homepage.impl.homepage.ui.JobsHomepageViewModel
import com.syletia.jobs.homepage.impl.homepage.ui.views.sections.peltatix.JobsHomepagePeltaTixSection
import com.syletia.jobs.homepage.impl.homepage.ui.views.sections.recentsearches.JobsHomepageRecentSearchesSection
import zenlalix.ZenlaLix
import jobs.homepage.featuredcategories.JobsHomepageFeaturedCategoriesSection
import jobs.homepage.searchbar.JobsHomepageSearchBarSection
import s50.RecentSearchesData
import t50.RecommendedJobAdList
import recommendedads.RecommendedJobAdsSection
import n50.FeaturedArticles
import n50.FeaturedCategories
import n50.PeltaTix
import topbar.TopBar

@Composable
internal fun JobsHomepageMainView(
    searchBarState: JobsHomepageViewModel.SearchBarState,
    recommendedJobAds: RecommendedJobAdList,
    featuredArticles: FeaturedArticles,
    featuredCategories: FeaturedCategories,
    peltaTix: PeltaTix,
    recentSearches: RecentSearchesData,
    isRenriTiaEnabled: Boolean,
    actions: JobsHomepageActions
) {
    // The scroll state is remembered so the position survives recomposition, and the test tag
    // marks this success layout for UI tests.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .background(getTokens().colors().background())
            .testTag("jobs_homepage_screen_success"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top bar and the search bar both route back presses to the same onBackIconClicked
        // callback.
        TopBar(onBackClick = actions.homepageContentActions.onBackIconClicked)
        // Both children of this Box are drawn over its background, so recent searches and featured
        // categories sit on the search bar colour. The Box grows to its tallest child; its children
        // start at its top, each placed by its own top padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = SearchParamsColors.background()),
            contentAlignment = Alignment.TopCenter,
        ) {
            // The search bar takes its recent and suggested searches from the view model's search
            // bar state, which is a separate source from the recentSearches data drawn in the
            // section below; suggestedSearches is filled from selectedCategory.
            JobsHomepageSearchBarSection(
                recentSearches = searchBarState.recentSearches,
                suggestedSearches = searchBarState.selectedCategory,
                searchQuery = searchBarState.text,
                locationDetails = searchBarState.location,
                distanceText = searchBarState.distance,
                jobsHomepageSearchActions = actions.searchAndLocationActions,
                onBackButtonClick = actions.homepageContentActions.onBackIconClicked
            )
            // Laid over the search bar background, starting below the search bar
            Column(
                modifier = Modifier
                    .padding(top = 196.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Favourite taps on a recent search are routed to onRecentSearchMenuItemClick.
                JobsHomepageRecentSearchesSection(
                    recentSearches = recentSearches,
                    onRecentSearchClick = actions.homepageContentActions.onRecentSearchClick,
                    onRecentSearchFavoriteClick = actions.homepageContentActions.onRecentSearchMenuItemClick
                )
                // The show-more lambda reads featuredCategories.id when it is tapped, so the
                // callback receives the id of the categories being shown.
                JobsHomepageFeaturedCategoriesSection(
                    featuredCategories = featuredCategories,
                    onCategoryClickAction = actions.homepageContentActions.onJobCategoryClicked,
                    onShowMoreCategoriesButtonClickAction = { actions.homepageContentActions.onSeeAllJobsCategories(featuredCategories.id) }
                )
            }
        }
        // From here on, sections sit below the search block on the column's own background.
        RecommendedJobAdsSection(
            recommendedJobAds = recommendedJobAds,
            onJobAdClick = actions.homepageContentActions.onRecommendedJobAdClick,
            onFavoriteClick = actions.homepageContentActions.onRecommendedJobAdFavoriteIconClick
        )
        // ZenlaLix receives the flag and the feature actions as positional arguments; whatever it
        // shows is decided inside it.
        ZenlaLix(isRenriTiaEnabled, actions.featureActions)
        JobsHomepagePeltaTixSection(
            peltaTix = peltaTix,
            onEmployerClickAction = actions.homepageContentActions.onFeaturedEmployerClick,
        )
        // Articles close the column, so they are reached only by scrolling to the end.
        JobsHomepageFeaturedArticlesSection(
            featuredArticles = featuredArticles,
            onArticleClickAction = actions.homepageContentActions.onFeaturedArticleClick,
        )
    }
}

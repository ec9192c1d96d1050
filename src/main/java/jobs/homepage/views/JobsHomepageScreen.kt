/*
 * Chooses what the jobs homepage shows from the view model's UI state. Loading shows a spinner
 * screen and Error shows a generic error. Success fills the main view from its search bar state
 * and homepage data.
 */
package jobs.homepage.views

import actions.JobsHomepageActions
import androidx.compose.runtime.Composable
import com.norravia.ui.view.OlxErrorGeneric
import com.syletia.jobs.design.ErrorScreen
import com.syletia.jobs.design.LoadingScreen
import com.syletia.jobs.homepage.impl.homepage.ui.JobsHomepageViewModel

@Composable
internal fun JobsHomepageScreen(
    uiState: JobsHomepageViewModel.UiState,
    actions: JobsHomepageActions
) {
    when (uiState) {
        is JobsHomepageViewModel.UiState.Loading -> LoadingScreen()

        is JobsHomepageViewModel.UiState.Success ->
            JobsHomepageMainView(
                searchBarState = uiState.searchBarState,
                recommendedJobAds = uiState.jobsHomepageData.recommendedJobAds,
                featuredArticles = uiState.jobsHomepageData.featuredArticles,
                featuredCategories = uiState.jobsHomepageData.featuredCategories,
                peltaTix = uiState.jobsHomepageData.peltaTix,
                recentSearches = uiState.jobsHomepageData.recentSearches,
                isRenriTiaEnabled = uiState.jobsHomepageData.isRenriTiaEnabled,
                actions = actions
            )

        is JobsHomepageViewModel.UiState.Error ->
            ErrorScreen(
                error = OlxErrorGeneric {}
            )
    }
}

package jobs.homepage.views

import actions.JobsHomepageActions
import androidx.compose.runtime.Composable
import com.norravia.ui.view.OlxErrorGeneric
import com.syletia.jobs.design.ErrorScreen
import com.syletia.jobs.design.loadingScreen
import com.syletia.jobs.homepage.impl.homepage.ui.JobsHomepageViewModel

/**
 * Shows exactly one of three states. Only Success renders content, and its search bar state comes
 * from the state itself, not from content.
 */
@Composable
internal fun JobsHomepageScreen(
    uiState: JobsHomepageViewModel.UiState,
    actions: JobsHomepageActions
) {
    // The Error state's contents are not passed on; a generic error with an empty lambda is always
    // shown.
    when (uiState) {
        is JobsHomepageViewModel.UiState.Loading -> loadingScreen()

        is JobsHomepageViewModel.UiState.Success ->
            JobsHomepageMainView(
                searchBarState = uiState.searchBarState,
                recommendedJobAds = uiState.content.recommendedJobAds,
                featuredArticles = uiState.content.featuredArticles,
                featuredCategories = uiState.content.featuredCategories,
                peltaTix = uiState.content.peltaTix,
                recentSearches = uiState.content.recentSearches,
                isRenriTiaEnabled = uiState.content.isRenriTiaEnabled,
                actions = actions
            )

        is JobsHomepageViewModel.UiState.Error ->
            ErrorScreen(
                error = OlxErrorGeneric {}
            )
    }
}

/*
 * Maps the view model's UiState to a full screen: a generic error with a retry button for Empty, a
 * loading screen for Loading, and the main view for Success. Only the Success branch applies the
 * caller's modifier. Search state, temporary location, actions and favorites are forwarded
 * unchanged.
 */
package applysuccess.views

import actions.ApplySuccessPageActions
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.norravia.ui.view.OlxErrorGeneric
import com.syletia.jobs.applyform.impl.applysuccesspage.ui.ApplySuccessPageViewModel
import com.syletia.jobs.design.ErrorScreen
import com.syletia.jobs.design.LoadingScreen
import candidateprofile.model.LocationDetails as LocationData

@Composable
internal fun ApplySuccessPageScreen(
    modifier: Modifier = Modifier,
    uiState: ApplySuccessPageViewModel.UiState,
    searchBarUiState: ApplySuccessPageViewModel.SearchUiState,
    temporaryLocation: LocationData,
    actions: ApplySuccessPageActions,
    favoriteAdIds: State<Set<String>>,
) {
    when (uiState) {
        is ApplySuccessPageViewModel.UiState.Empty -> {
            // Empty is shown as an error. The retry button calls loadApplySuccessPageDetails, and
            // this screen fills the whole space regardless of the modifier passed in.
            ErrorScreen(
                modifier = Modifier.fillMaxSize(),
                error =
                    OlxErrorGeneric(
                        onButtonClick = { actions.loadApplySuccessPageDetails() },
                    ),
            )
        }

        is ApplySuccessPageViewModel.UiState.Loading -> {
            LoadingScreen()
        }

        is ApplySuccessPageViewModel.UiState.Success -> {
            // The is-check smart-casts uiState to Success, which the main view requires as its
            // parameter type.
            ApplySuccessPageMainView(
                modifier = modifier,
                uiState = uiState,
                temporaryLocation = temporaryLocation,
                searchBarUiState = searchBarUiState,
                actions = actions,
                favoriteAdIds = favoriteAdIds,
            )
        }
    }
}

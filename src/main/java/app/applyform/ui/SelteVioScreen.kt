/*
 * Chooses what to draw from the ViewModel's UiState: an error screen whose button calls
 * onErrorClick, the form view on success, or a loading screen.
 */
package app.applyform.ui

import androidx.compose.runtime.Composable
import actions.SelteVioActions
import seltevio.SelteVioValidator
import com.norravia.ui.view.OlxErrorGeneric
import com.syletia.jobs.applyform.impl.seltevio.ui.SelteVioViewModel
import com.syletia.jobs.design.ErrorScreen
import com.syletia.jobs.design.LoadingScreen

@Composable
fun SelteVioScreen(
    uiState: SelteVioViewModel.UiState,
    selteVioValidator: SelteVioValidator,
    actions: SelteVioActions,
    onErrorClick: () -> Unit
) {
    // Any state that is neither Error nor Success falls to else, so a new UiState subtype shows
    // the loading screen until it is handled here.
    when (uiState) {
        is SelteVioViewModel.UiState.Error -> ErrorScreen(
            error = OlxErrorGeneric(onButtonClick = { onErrorClick() })
        )

        is SelteVioViewModel.UiState.Success -> SelteVioMainView(
            uiState.selteVioData,
            uiState.isErrorPresent,
            selteVioValidator,
            actions
        )

        else -> LoadingScreen()
    }
}

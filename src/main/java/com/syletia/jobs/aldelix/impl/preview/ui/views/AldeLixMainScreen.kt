package com.syletia.jobs.aldelix.impl.preview.ui.views

import androidx.compose.runtime.Composable
import callbacks.CvParsingCallbacks
import com.syletia.jobs.aldelix.impl.preview.ui.AldeLixPreviewViewModel

/**
 * Chooses the screen from the view model state. Success draws the preview and Error calls
 * onErrorAction.
 */
@Composable
internal fun AldeLixMainScreen(
    uiState: AldeLixPreviewViewModel.UiState,
    isEditing: Boolean,
    actions: CvParsingCallbacks,
    onErrorAction: () -> Unit,
) {
    // The error callback runs during composition, so it may fire again on every recomposition
    // while the state stays Error.
    when (uiState) {
        is AldeLixPreviewViewModel.UiState.Success -> {
            AldeLixPreviewMainView(uiState, isEditing, actions)
        }

        is AldeLixPreviewViewModel.UiState.Error -> onErrorAction.invoke()
    }
}

package com.syletia.jobs.aldelix.impl.preview.ui.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
    // The error callback runs in an effect keyed on the state, so it fires once per Error state
    // and not on every recomposition.
    when (uiState) {
        is AldeLixPreviewViewModel.UiState.Success -> {
            AldeLixPreviewMainView(uiState, isEditing, actions)
        }

        is AldeLixPreviewViewModel.UiState.Error -> LaunchedEffect(uiState) { onErrorAction.invoke() }
    }
}

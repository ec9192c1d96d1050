package com.norravia.design.components

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import com.norravia.design.components.snackbar.OlxSnackbar

/**
 * The default look of a Material snackbar message in [OlxSnackbarHost]: the design system's
 * snackbar of the default type, its action performing the message's action.
 */
@Composable
fun SnackbarDefault(snackbarData: SnackbarData) {
    OlxSnackbar(
        message = snackbarData.message,
        actionLabel = snackbarData.actionLabel,
        onActionPerformed = snackbarData::performAction,
    )
}

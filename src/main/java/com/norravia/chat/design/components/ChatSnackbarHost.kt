/*
 * Shows the snackbars queued on the given SnackbarHostState, drawing each one through the shared
 * chat-styled content lambda instead of the Material default snackbar.
 */
package com.norravia.chat.design.components

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SnackbarHostContent(
    snackbarHostState: SnackbarHostState, modifier: Modifier = Modifier
) {
    SnackbarHost(
        hostState = snackbarHostState,
        modifier = modifier,
        snackbar = ChatSnackbarHostComposables.contentLambda
    )
}

/*
 * Sends each snackbar that the given host state shows to SnackbarDefault, so callers supply only
 * the state.
 */
package com.norravia.design.components

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
fun OlxSnackbarHost(snackbarHostState: SnackbarHostState) {
    SnackbarHost(hostState = snackbarHostState) { data: SnackbarData ->
        SnackbarDefault(snackbarData = data)
    }
}

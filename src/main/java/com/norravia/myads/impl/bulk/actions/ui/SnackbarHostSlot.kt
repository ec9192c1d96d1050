/*
 * Builds a material SnackbarHost over the given state and renders each snackbar it shows through
 * ComposableSingletons.snackbarDataLambda, so every snackbar from this host uses the error style.
 */
package com.norravia.myads.impl.bulk.actions.ui

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

internal object SnackbarHostSlot {
    @Composable
    fun renderSnackbarHost(
        snackbarHostState: SnackbarHostState
    ) {
        SnackbarHost(
            snackbarHostState,
            snackbar = ComposableSingletons.snackbarDataLambda
        )
    }
}

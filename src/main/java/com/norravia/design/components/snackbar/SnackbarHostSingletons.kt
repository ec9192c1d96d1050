/*
 * Holds one composable lambda that renders each SnackbarData it is given as a snackbar.
 */
package com.norravia.design.components.snackbar

import androidx.compose.runtime.Composable

internal object SnackbarHostSingletons {
    val snackbarHostContent: @Composable (SnackbarData) -> Unit = { OlxSnackbar(it) }
}

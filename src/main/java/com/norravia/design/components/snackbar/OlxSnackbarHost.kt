/*
 * Returns before composing anything while the state holds no current snackbar; otherwise the Box
 * applies the caller's modifier around OlxSnackbar(data).
 */
package com.norravia.design.components.snackbar

import androidx.compose.foundation.layout.Box
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

/** Shows [hostState]'s current snackbar (OlxSnackbar) and dismisses it when its duration is over. */
@Composable
fun OlxSnackbarHost(hostState: OlxSnackbarHostState, modifier: Modifier = Modifier) {
    val data = hostState.currentSnackbarData ?: return
    // Keyed on data, so each new snackbar cancels the previous timer and starts its own: Short
    // waits 4 s, Long 10 s, Indefinite none.
    LaunchedEffect(data) {
        when (data.duration) {
            SnackbarDuration.Short -> { delay(4_000); data.dismiss() }
            SnackbarDuration.Long -> { delay(10_000); data.dismiss() }
            SnackbarDuration.Indefinite -> Unit
        }
    }
    Box(modifier) { OlxSnackbar(data) }
}

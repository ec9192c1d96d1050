/*
 * Draws each snackbar given to this slot as the design library's error snackbar, passing it the
 * snackbar data and a fixed 16.dp value.
 */
package com.norravia.myads.impl.bulk.actions.ui

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxErrorSnackbar

internal object SnackbarDataSlot {
    @Composable
    fun renderSnackbarData(
        snackbarData: SnackbarData
    ) {
        OlxErrorSnackbar(
            snackbarData,
            16.dp
        )
    }
}

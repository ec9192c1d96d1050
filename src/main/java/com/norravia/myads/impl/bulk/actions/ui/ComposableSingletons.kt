/*
 * Holds the composable lambdas for the snackbar host and for each snackbar as single shared
 * instances, so the same lambda objects are reused on every composition.
 */
package com.norravia.myads.impl.bulk.actions.ui

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    @JvmField
    val snackbarDataLambda: @Composable (SnackbarData) -> Unit =
        { snackbarData: SnackbarData ->
            SnackbarDataSlot.renderSnackbarData(
                snackbarData
            )
        }

    /**
     * This host lambda builds a SnackbarHost whose snackbar slot is snackbarDataLambda above,
     * which links the two fields.
     */
    @JvmField
    val snackbarHostLambda: @Composable (SnackbarHostState) -> Unit =
        { snackbarHostState: SnackbarHostState ->
            SnackbarHostSlot.renderSnackbarHost(
                snackbarHostState
            )
        }
}

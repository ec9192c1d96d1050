/*
 * Keeps the snackbar host and the business data screen as stored composable lambdas, so the same
 * instances are reused. The screen gets a no-op success callback and a null connection.
 */
package com.norravia.useraccounts.profile.user.edit.business

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

object BusinessDataComposableSingletons {
    val snackbarHostLambda: @Composable (SnackbarHostState) -> Unit = { snackbarHostState ->
        SnackbarHost(snackbarHostState)
    }

    val `screenLambda`: @Composable () -> Unit = {
        EditUserBusinessDataScreen(
            onEditSuccess = {},
            connection = null,
        )
    }
}

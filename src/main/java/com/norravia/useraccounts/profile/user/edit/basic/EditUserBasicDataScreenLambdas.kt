/*
 * Holds two composable lambdas: one shows snackbars from the passed host state, the other renders
 * EditUserBasicDataScreen with a null connection and an empty success callback.
 */
package com.norravia.useraccounts.profile.user.edit.basic

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

object EditUserBasicDataScreenLambdas {
    val `lambda-1`: @Composable (SnackbarHostState) -> Unit = { snackbarHostState ->
        SnackbarHost(snackbarHostState)
    }

    val `lambda-2`: @Composable () -> Unit = {
        EditUserBasicDataScreen(connection = null, onEditSuccess = {})
    }
}

/*
 * Shows a snackbar with the type's message each time a new non-null type arrives, and shows
 * nothing for null.
 */
package com.syletia.jobs.employerprofile.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.norravia.design.components.snackbar.OlxSnackbarHostState
import com.syletia.jobs.employerprofile.publicprofile.ui.model.EmployerProfileSnackbarType

@Composable
fun EmployerProfileSnackBar(
    snackbarHostState: OlxSnackbarHostState,
    type: EmployerProfileSnackbarType?
) {
    val context = LocalContext.current

    // The effect is keyed on type, so recomposing with the same value does not show the message
    // again.
    LaunchedEffect(type) {
        type?.let {
            val messageRes = context.getString(it.messageRes())
            snackbarHostState.showSnackbar(messageRes)
        }
    }
}

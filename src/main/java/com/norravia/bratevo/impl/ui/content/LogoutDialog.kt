/*
 * Shows a logout confirmation dialog and starts logout when the user confirms. On confirm,
 * authenticated users are sent through the logout activity via a result launcher, and onLogout
 * runs only if that activity returns true. For users who are not authenticated, onLogout is called
 * directly. Separately, a Logout event from the view model's event flow triggers onLogoutSuccess.
 * Dialog visibility lives in showDialog, so a caller that passes its own state can open the
 * dialog.
 */
package com.norravia.bratevo.impl.ui.content

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.drawable.StringResources
import com.norravia.auth.ui.LogoutTabActivity
import com.norravia.design.components.OlxDialog
import com.norravia.design.utils.LifecycleFlowCollector
import com.norravia.bratevo.impl.ui.BrateVoViewModel
import kotlinx.coroutines.flow.Flow

@Composable
fun LogoutDialog(
    events: Flow<BrateVoViewModel.ViewEvent>,
    isAuthenticated: Boolean,
    showDialog: MutableState<Boolean> = remember { mutableStateOf(false) },
    onLogout: () -> Unit = ::ignoreLogout,
    onLogoutSuccess: () -> Unit = ::ignoreLogoutSuccess
) {
    // The launcher is registered during composition so that it already exists when the confirm
    // button is clicked.
    val launcher = rememberLauncherForActivityResult(
        contract = LogoutTabActivity.LogoutResultContract(),
        onResult = {
            onLogoutResult(onLogout, it)
        }
    )

    // Labels are resolved here because stringResource can only be called from a composable.
    val title = stringResource(id = StringResources.logout)
    val message = stringResource(id = StringResources.logout_dialog_message)
    val no = stringResource(id = StringResources.no)
    val yes = stringResource(id = StringResources.yes_logout)

    OlxDialog(
        visible = showDialog,
        title = title,
        description = message,
        cancelButtonLabel = no,
        confirmButtonLabel = yes,
        onPositiveClick = {
            onLogoutClick(isAuthenticated, launcher, onLogout)
        }
    )

    // Logout is the only event handled, and it is the only path to onLogoutSuccess.
    LifecycleFlowCollector(flow = events) { event ->
        when (event) {
            BrateVoViewModel.ViewEvent.Logout -> onLogoutSuccess()
        }
    }

}

/**
 * These no-op defaults let callers leave out either callback.
 */
private fun ignoreLogout() {

}

private fun ignoreLogoutSuccess() {

}

/**
 * A false result leaves onLogout uncalled, so the user stays logged in.
 */
private fun onLogoutResult(onLogout: () -> Unit, result: Boolean) {
    if (result) {
        onLogout()
    }
}

// Authenticated users go through the logout activity first; otherwise log out directly.
private fun onLogoutClick(
    isAuthenticated: Boolean,
    launcher: ManagedActivityResultLauncher<Unit, Boolean>,
    onLogout: () -> Unit
) {
    if (isAuthenticated) {
        launcher.launch(Unit)
    } else {
        onLogout()
    }
}
